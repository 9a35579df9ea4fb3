package com.zalralix.bascketball.game.free.other;

/**
 * Screens the game can show, one constant per screen.
 */
public enum WhichView {
	/**
	 * 加载界面
	 */
	LOADING_VIEW,
	/**
	 * 主菜单界面
	 */
	MAINMENU_VIEW,
	/**
	 * 游戏界面
	 */
	GAME_VIEW,
	
	/**
	 * 游戏结束总结界面
	 */
	GAMEOVER_VIEW,
	/**
	 * 收藏界面
	 */
	COLLECTIONS_VIEW,
	
	/**
	 * 选择球场界面
	 */
	CHOOSESTAGE_VIEW,
	/**
	 * 商店界面
	 */
	STORE_VIEW,
	/**
	 * 欢迎选择界面
	 */
	ENTRY,
	/**
	 * 高分
	 */
	HIGHSCORE_VIEW
	
}
