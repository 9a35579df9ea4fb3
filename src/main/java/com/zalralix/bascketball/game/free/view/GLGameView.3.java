package com.zalralix.bascketball.game.free.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.util.Log;

import com.doodlemobile.gamecenter.Platform;
import com.zalralix.bascketball.game.free.BasketBallActivity;
import com.zalralix.bascketball.game.free.R;
import com.zalralix.bascketball.game.free.other.GamePreference;
import com.zalralix.bascketball.game.free.sound.AudioController;
import com.zalralix.bascketball.game.free.texture.BasketBallForDraw;
import com.zalralix.bascketball.game.free.util.BasketBallTextureByVertex;
import com.zalralix.bascketball.game.free.util.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import org.lantatro.bullet.Bullet;
import org.lantatro.bullet.Geometry;
import org.lantatro.bullet.MotionState;
import org.lantatro.bullet.RigidBody;
import org.lantatro.bullet.Transform;
import org.lantatro.bullet.shape.SphereShape;
import org.lantatro.bullet.shape.StaticPlaneShape;
import org.lantatro.bullet.util.Point3;
import org.lantatro.bullet.util.Vector3;

public class GLGameView extends GLSurfaceView{
		
	BasketBallActivity father;
	BasketBallActivity activity;
	
	BasketBallTextureByVertex ball;
	long start;
    
	float mPreviousY = 0;
	
	private static int physicalCount = 0;
	private static long physicaltime;
	private static long physicalframetime;
	
	Vibrator vibrator;
	

	public void initWorld(Resources r){

		// The physics world and bodies live in Constant and are built once. Later calls only
		// rebuild the draw list and put the balls back.
		if(Constant.bullet==null && Constant.world==null){
			
			Constant.bullet = new Bullet();
			Constant.world = Constant.bullet.createPhysicsWorld(new Vector3(0,0,0), new Vector3(10,10,20), 1024, new Vector3(0.0f,Constant.G*0.7f,0));
			Constant.bullet.setDefaultPhysicsWorld(Constant.world);
			
			// The floor normal is tilted 5 degrees about x: (0, 0.996, 0.087).
			float xAngle0 = (float)Math.cos(Math.toRadians(5.0));
			float xAngle1 = (float)Math.sin(Math.toRadians(5.0));
			
			//bottom
			StaticPlaneShape planeShape0 = new StaticPlaneShape(new Vector3(0.0f,xAngle0,xAngle1),0);
			Geometry planeGeometry0 = Constant.bullet.createGeometry(planeShape0, 0, new Vector3(0,0,0));
			MotionState planeMotionState0 = new MotionState();
			planeMotionState0.worldTransform = new Transform(new Point3(0,0,1));
	        RigidBody planeBody0 = Constant.bullet.createAndAddRigidBody(planeGeometry0, planeMotionState0, 1, 1, (short) -1, (short) -1);
	        
	        
	        //front
	      	StaticPlaneShape planeShape1 = new StaticPlaneShape(new Vector3(0.0f,0.0f,-1),0);
	      	Geometry planeGeometry1 = Constant.bullet.createGeometry(planeShape1, 0, new Vector3(0,0,0));
	      	MotionState planeMotionState1 = new MotionState();
	      	planeMotionState1.worldTransform = new Transform(new Point3(0,2,1.9200001f));
	      	
	      	RigidBody planeBody1 = Constant.bullet.createAndAddRigidBody(planeGeometry1, planeMotionState1, 0, 0, (short) -1, (short) -1);
	        
	        //back
	      	StaticPlaneShape planeShape2 = new StaticPlaneShape(new Vector3(0.0f,0.0f,1),0);
	      	Geometry planeGeometry2 = Constant.bullet.createGeometry(planeShape2, 0, new Vector3(0,0,0));
	      	MotionState planeMotionState2 = new MotionState();
	      	planeMotionState2.worldTransform = new Transform(new Point3(0,4.1f,-9.3f));
	      	RigidBody planeBody2 = Constant.bullet.createAndAddRigidBody(planeGeometry2, planeMotionState2, 1, 1, (short) -1, (short) -1);
	        
	        //left
	      	float leftPlaneAngle = 0;
	      	// With both angles 0 the side normals are (1,0,0) and (-1,0,0), so the walls at x =
	      	// -1.9 and 1.9 face inward.
	      	StaticPlaneShape planeShape3 = new StaticPlaneShape(new Vector3((float)Math.cos(Math.toRadians(leftPlaneAngle)),-(float)Math.sin(Math.toRadians(leftPlaneAngle)),0),0);
	      	Geometry planeGeometry3 = Constant.bullet.createGeometry(planeShape3, 0, new Vector3(0,0,0));
	      	MotionState planeMotionState3 = new MotionState();
	      	planeMotionState3.worldTransform = new Transform(new Point3(-1.9f,2,0));
	      	RigidBody planeBody3 = Constant.bullet.createAndAddRigidBody(planeGeometry3, planeMotionState3, 1, 1, (short) -1, (short) -1);
	        
	        //right
	      	float rightPlaneAngle = 0;
	      	StaticPlaneShape planeShape4 = new StaticPlaneShape(new Vector3(-(float)Math.cos(Math.toRadians(rightPlaneAngle)),-(float)Math.sin(Math.toRadians(rightPlaneAngle)),0),0);
	      	Geometry planeGeometry4 = Constant.bullet.createGeometry(planeShape4, 0, new Vector3(0,0,0));
	      	MotionState planeMotionState4 = new MotionState();
	      	planeMotionState4.worldTransform = new Transform(new Point3(1.9f,2,0));
	      	RigidBody planeBody4 = Constant.bullet.createAndAddRigidBody(planeGeometry4, planeMotionState4, 1, 1, (short) -1, (short) -1);
	        
	      	// Index order is relied on elsewhere: 0 floor, 1 front, 2 back, 3 left, 4 right.
	      	Constant.planeBodys[0] = planeBody0;
	      	Constant.planeBodys[1] = planeBody1;
	      	Constant.planeBodys[2] = planeBody2;
	      	Constant.planeBodys[3] = planeBody3;
	      	Constant.planeBodys[4] = planeBody4;
	        
	        //创建篮板与篮筐
	        Constant.basketryBody = Constant.bullet.createAndAddBvh("basketryphy.obj", r);
	        
	      	

	        //sphereBody
	        SphereShape sphereShape = new SphereShape(0.42000002f);
	        Geometry sphereGeometry = Constant.bullet.createGeometry(sphereShape, 1, new Vector3(0,0,0));
	        MotionState sphereMotionState = new MotionState();
	        sphereMotionState.worldTransform = new Transform(new Point3(Constant.STARTBALL_1[0],Constant.STARTBALL_1[1],Constant.STARTBALL_1[2]));
	        // The balls use single-bit groups 1, 2, 4 and 8 with matching masks, so under Bullet's
	        // group/mask rule they do not hit each other. The planes use -1 and hit every ball.
	        Constant.sphereBody1 = Constant.bullet.createAndAddRigidBody(sphereGeometry, sphereMotionState, 0.5f, 0.8f, (short)1, (short)1);
	        
	        
	      	

	        //sphereBody
	        SphereShape sphereShape1 = new SphereShape(0.42000002f);
	        sphereGeometry = Constant.bullet.createGeometry(sphereShape1, 1, new Vector3(0,0,0));
	        MotionState sphereMotionState1 = new MotionState();
	        sphereMotionState1.worldTransform = new Transform(new Point3(Constant.STARTBALL_2[0],Constant.STARTBALL_2[1],Constant.STARTBALL_2[2]));
	        Constant.sphereBody2 = Constant.bullet.createAndAddRigidBody(sphereGeometry, sphereMotionState1, 0.5f, 0.8f, (short)2, (short)2);
	        
	        
	      	

	        //sphereBody
	        SphereShape sphereShape2 = new SphereShape(0.42000002f);
	        sphereGeometry = Constant.bullet.createGeometry(sphereShape2, 1, new Vector3(0,0,0));
	        MotionState sphereMotionState2 = new MotionState();
	        sphereMotionState2.worldTransform = new Transform(new Point3(Constant.STARTBALL_3[0],Constant.STARTBALL_3[1],Constant.STARTBALL_3[2]));
	        Constant.sphereBody3 = Constant.bullet.createAndAddRigidBody(sphereGeometry, sphereMotionState2, 0.5f, 0.8f, (short)4, (short)4);
	        
	        

	        //sphereBody
	        SphereShape sphereShape3 = new SphereShape(0.42000002f);
	        sphereGeometry = Constant.bullet.createGeometry(sphereShape3, 1, new Vector3(0,0,0));
	        MotionState sphereMotionState3 = new MotionState();
	        sphereMotionState3.worldTransform = new Transform(new Point3(Constant.STARTBALL_4[0],Constant.STARTBALL_4[1],Constant.STARTBALL_4[2]));
	        Constant.sphereBody4 = Constant.bullet.createAndAddRigidBody(sphereGeometry, sphereMotionState3, 0.5f, 0.8f, (short)8, (short)8);
	        
	        
	      	
	      	//创建篮球
	      	Constant.ballLst.clear();
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody1));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody2));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody3));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody4));
	      	
	  	}else{
	  		Constant.ballLst.clear();
		  	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody1));
		  	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody2));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody3));
	      	Constant.ballLst.add(new BasketBallForDraw(ball, Constant.sphereBody4));
		  	// The bodies persist from the earlier build, so they are moved back to their start
		  	// positions.
		  	this.setBallOriginPosition();
	  	}
	}
	
	public void initObject7(Resources r){
		
		if(Constant.phythread==null){
			Constant.phythread = new Thread(){
				
				@Override
				public void run() {
					
					while(Constant.gameflag)
					{
						
						try{
							sleep(1);
						}catch(InterruptedException e1){
							e1.printStackTrace();
						}
						

						// The inner loop simulates while flag is set. The outer loop polls every 1
						// ms for it to return, until gameflag ends the thread.
						while(Constant.flag){
							try{
		                    	if(physicalCount==0){
		        					physicaltime = System.currentTimeMillis();
		        				}
		        				physicalCount++;
		        				// Logs an estimate of steps per second, 60000 / t, for the last
		        				// window of steps.
		        				if(physicalCount==60){
		        					long t = System.currentTimeMillis() -physicaltime;
		        					physicaltime =  System.currentTimeMillis();
		        					Log.w("physicaltime-------------------","--------------------- "+60000L/t);
		        					physicalCount = 1;
		        					
		        				}
		                    	//移动篮筐的位置
		                    	if(Constant.basketryOffsetX != 0){
		                        	// The basket is moved by placing the basketry body at its base
		                        	// position plus the offset on every step.
		                        	Constant.bullet.setBodyTransform(Constant.basketryBody, Constant.basketryPosition[0] + Constant.basketryOffsetX,Constant.basketryPosition[1],Constant.basketryPosition[2]);
		                        }
		                    	
		                    	Constant.bullet.doSimulation(0.016666668f,10);
		                    	
		                    	ballControlUtil();
		                    	ballMove();
		                    	
		                    	// The basket starts moving after 11000 - level*1000 ms: 10 s on
		                    	// level 1, 6 s on level 5, and at once from level 10 on.
		                    	if(Constant.currentlevel > 0 && (System.currentTimeMillis() - Constant.basketrybeginmovetime) > 11000 - Constant.currentlevel*1000){
		                    		Constant.basketrybeginmove = true;
		                    	}
		                    	
		                    	Constant.deadtimesMS = System.currentTimeMillis() - Constant.deadtimebegin;
                    			// Countdown sounds fire when whole elapsed seconds equal countdown
                    			// - i. With countdown 60 that is at 60, 59, 58 and 57 s, and i ==
                    			// 0 is the final tick. Clearing the flag stops repeats across the
                    			// many steps in one second.
                    			for(int i = 0 ;i < 4 ; i++){
                    				if(Constant.deadtimesMS/1000 == Constant.countdown - i){
                    					if(Constant.iscountdowplaysound[i] == true){
                    						Constant.iscountdowplaysound[i] = false;
                    						if(GamePreference.getInstance(father).getSoundOn()){
                    							 
                    							
                    							if(i == 0){
                    								 AudioController.getInstance(father).playSound(103, false);
                    							}else{
                    								AudioController.getInstance(father).playSound(106, false);
                    							}
                       						 }
                    					}
                    					
                    				}
                    			}
                    			
                    			
                    			if(Constant.hasLoadOk){
                    				//循环结束条件
                        			if(Constant.deadtimesMS >= Constant.countdown*1000){
                        				Constant.timeout = true;
                        			}
                        			// After time runs out, the round waits for every active ball
                        			// still in the air to land. A ball counts as airborne if it is
                        			// above start y + 0.3, or above start y + 0.1 and rising.
                        			boolean bover = true;
                        			if(Constant.timeout){
                        				for(BasketBallForDraw bf : Constant.ballLst){
                        					float position_Y = bf.body.motionState.resultSimulation.originPoint.y;
                                        	Vector3 linearVelocity = bf.body.motionState.linearVelocity;
                                        	if(bf.body.isActive && (position_Y > Constant.STARTBALL_3[1]+0.3f || (position_Y > Constant.STARTBALL_3[1]+0.1 && linearVelocity.y > 0))){
                                        		bover = false;
                                        	}
                        				}
                        			}
                        			if(Constant.timeout && bover){
                        				Constant.timeout = false;
                        				Constant.flag = false;
                        				//判断是否为通关
                    					if(Constant.score >= Constant.upgradeScore[Constant.currentlevel]){
                    						resetPassPanel();
                    					}else{
                    						int day = Calendar.getInstance().get(Calendar.DATE);
                    						//有可能进行评分
                    						if(Constant.currentlevel >= 2 && !GamePreference.getInstance(father).getRate() && day != GamePreference.getInstance(father).getRateDay()){
                    							GamePreference.getInstance(father).setRateDay(day);
                    							Constant.showRatePanel = true;
                										
                    						}else
                    							resetGameOverPanel();
                    					}
                    					Constant.currentlevel ++;
                    					Constant.current_play_count++;
                    					// Message 9 goes out after every second finished round.
                    					// 400000 is even, so wrapping to 0 keeps that rhythm.
                    					if(Constant.current_play_count % 2 == 0){
                    						if(Constant.current_play_count == 400000){
                        						Constant.current_play_count = 0;
                        					}
                    						if(activity==null){
                    							return;
                    						}
                    						Platform.getHandler(activity).sendEmptyMessage(9);
                    					}
                        			}
                    			}
		                    	
		                    	// Each step is paced to at least 16 ms, in line with the fixed
		                    	// 1/60 s step given to doSimulation.
		                    	long t = System.currentTimeMillis() - physicalframetime;
		        				physicalframetime = System.currentTimeMillis();
		        				if(t < 16){
		        					sleep(16-t);		        					
		        				}
		                    }catch(Exception e){
		                    	e.printStackTrace();
		                    }
                                                   			
						}
						
					}
				}
			};
			if(Constant.phythread!=null){
				Constant.phythread.start();
			}
		}
	}
	
	
	
	public void ballMove(){
		if(Constant.isBallMove && Constant.curr_ball != null){

			float dy = Constant.movex - mPreviousY;
			long ti = System.currentTimeMillis() - Constant.move_time;
			float f = dy / ti;
			
			// Screen x maps to -2..2 and screen y maps to 0 at the bottom up to 7 at the top. For
			// example, x = width/2 gives 0.
			float x3dposition = (float) ((Constant.movex) * 4.0f / Constant.SCREEN_WIDHT - 2.0f);
			float y3dposition = (float) (((float) Constant.SCREEN_HEIGHT - Constant.movey) * 4.0f/Constant.SCREEN_HEIGHT * 1.75f);
			
			// Dragging above 500 * ratio_height shoots the ball. Dragging below 750 * ratio_height
			// pins the height at 0.35.
			if(Constant.movey < 500 * Constant.ratio_height){
				shootBall(Constant.movex, Constant.movey);
				Constant.bTouchMoveShoot = true;
			}else if(Constant.movey > 750*Constant.ratio_height){
				y3dposition = 0.35f;
			}
			
			if(Constant.curr_ball != null){
				float z3dposition = Constant.curr_ball.body.motionState.resultSimulation.originPoint.z;
				// The body is woken so the new transform takes effect even if it was resting.
				Constant.bullet.setActive(Constant.curr_ball.body, true);
				Constant.bullet.setBodyTransform(Constant.curr_ball.body, x3dposition, y3dposition, z3dposition);	
			}
		}
	}
	
	public void ballControlUtil(){
        
        for(BasketBallForDraw bf : Constant.ballLst){
        	//撞地板时施加一个沿z轴的力
        	if(Constant.bullet.isCollided(bf.body,Constant.planeBodys[0])){
        		Constant.bullet.applyForce(bf.body, new Vector3(0,0,40),new Vector3(0,0,0));		           		
        	}
        	
        	float position_X = bf.body.motionState.resultSimulation.originPoint.x;
        	float position_Y = bf.body.motionState.resultSimulation.originPoint.y;
        	float position_Z = bf.body.motionState.resultSimulation.originPoint.z;
        	Vector3 linearVelocity = bf.body.motionState.linearVelocity;
        	Vector3 angularVelocity = bf.body.motionState.angularVelocity; 
        	
        	//回到起始位置的球停止运动
        	if(bf.body.isActive && position_Z >= Constant.STARTBALL_3[2] && (position_Z) < Constant.STARTBALL_3[2]+0.03  && position_Y < Constant.STARTBALL_3[1]+0.01){
        		Constant.bullet.setLinearVelocity(bf.body, new Vector3(0,0,0));
        		Constant.bullet.setActivationState(bf.body, 3);
        	}
        	
        	//进球
	        float basketry_X = 0 + Constant.basketryOffsetX;
	        // These rim values must stay in step with the rim in the basketry body. Only x follows
	        // the moving offset.
	        float basketry_Y = 5.0499997f;
	        float basketry_Z = -8.52f;
	        float basketry_Radius = 0.78000003f;
	        float ball_Radius = 0.42000002f;
	        
	        float temp_distance = (float) Math.sqrt(( position_X - basketry_X) * ( position_X - basketry_X) + ( position_Z - basketry_Z) * ( position_Z - basketry_Z));
	        
	        float belowBasketryY0 = basketry_Y - 0.1488f;
	        float belowBasketryY1 = basketry_Y - 0.2604f;
	        float belowBasketryY2 = basketry_Y - 0.6696f;
	        
	        // A ball is marked as entering only while falling, above 4.9012 (5.05 - 0.1488), and
	        // within 0.444 (0.78 - 0.8 * 0.42) of the rim centre in x/z. The ball must sit well
	        // inside the rim, not merely overlap it.
	        if(linearVelocity.y <= 0 && temp_distance < (basketry_Radius - 0.8f*ball_Radius) && position_Y > belowBasketryY0){
	        	bf.ball_State = 1;
	        }
	        // A marked ball scores once it drops into the band between 4.7896 and 4.3804 while
	        // still inside the 0.78 square around the rim. Resetting ball_State to 0 below means
	        // one pass scores only once.
	        if(bf.ball_State == 1 && position_Y < belowBasketryY1 && position_Y > belowBasketryY2){
	        	if((position_X > basketry_X - 0.78000003f) && (position_X < 0.78000003f + basketry_X) &&  (position_Z > basketry_Z - 0.78000003f) && (position_Z < 0.78000003f + basketry_Z)){
	        		// This steers the ball back under the rim and drops it through the net. For
	        		// example, 0.2 right of the rim gives x velocity -0.8 and y velocity -3, and z
	        		// motion is cancelled.
	        		float xvel = (bf.body.motionState.resultSimulation.originPoint.x - (0 + Constant.basketryOffsetX)) * 4;
	        		Constant.bullet.setLinearVelocity(bf.body,new Vector3(-xvel,-3,0));
	        		bf.ball_State = 0;
	        		Constant.currNetIndex = 0;
	        		Constant.showNetBeginTime = System.currentTimeMillis();
	        		this.resetLightData();
	        		Constant.shotMade++;
	        		// hitbasketry is set by touching the backboard above 5.2 or the basketry body,
	        		// so only a shot that touched neither scores 3.
	        		if(bf.hitbasketry){
	        			Constant.score += 2;
	        			Constant.thisTurnScore+=2;
	        			this.beginShowTitlePoints(2);
	        		}else{
	        			Constant.score += 3;
	        			Constant.thisTurnScore+=3;
	        			this.beginShowTitlePoints(3);
	        			if(Constant.hasLoadOk){
	        				if(GamePreference.getInstance(father).getSoundOn()){
	        					AudioController.getInstance(father).playSound(104, false);
	        				}
	        			}
	        			
	        		}
	        		
	        	}
	        	
	        }
        	
        	
        	Vector3 vt = bf.body.motionState.linearVelocity;
        	if(Constant.hasLoadOk){
        		// The else-if chain plays at most one bounce sound per ball per step. Side-wall
        		// hits are silent while a ball is being dragged.
        		if(vt.y > 1 && vt.y < 6.5f && Constant.bullet.isCollided(bf.body,Constant.planeBodys[0])){
                	if(GamePreference.getInstance(father).getSoundOn()){
                		AudioController.getInstance(father).playSound(101, false);
                	}
            	}else if(vt.x > 1 && Constant.bullet.isCollided(bf.body,Constant.planeBodys[3])){
            		if(!Constant.isBallMove)
            			if(GamePreference.getInstance(father).getSoundOn()){
            				AudioController.getInstance(father).playSound(101, false);
            			}

            	}else if(vt.x < -1 && Constant.bullet.isCollided(bf.body,Constant.planeBodys[4])){
            		if(!Constant.isBallMove)
            			if(GamePreference.getInstance(father).getSoundOn()){
            				AudioController.getInstance(father).playSound(101, false);
            			}
            	}else if(vt.z > 1 && Constant.bullet.isCollided(bf.body,Constant.planeBodys[2])){
            		// A back-plane hit above 5.2 counts as striking the board. It marks the ball
            		// and may vibrate.
            		if(bf.body.motionState.resultSimulation.originPoint.y > 5.2f ){
            			bf.hitbasketry = true;
            			if(GamePreference.getInstance(father).getVibratorOn()){
 	        				vibrator.vibrate(100);
 	        			} 
            		}
            		if(GamePreference.getInstance(father).getSoundOn()){
            			AudioController.getInstance(father).playSound(101, false);
            		}  
            		
            	}else if(Constant.bullet.isCollided(bf.body,Constant.basketryBody)){
	        		bf.hitbasketry = true;
	        	}
        	}        	
		}
        
        
	}
	
	/**
	 * The path is relative to the app's assets folder.
	 */
	public Bitmap loadBitmapFormAssets(String drawableId){
		Bitmap bitmapTmp;

		InputStream is = null;
		try {
			is = getResources().getAssets().open(drawableId);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			bitmapTmp = BitmapFactory.decodeStream(is);
		} finally {

			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return bitmapTmp;
	}
	
	public Bitmap loadTexture(int drawableId)
	{
		Bitmap bitmapTmp;

		InputStream is = getResources().openRawResource(drawableId);
		try {
			bitmapTmp = BitmapFactory.decodeStream(is);
		} finally {

			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return bitmapTmp;
	}
	
	Bitmap bm_passpanelbg;
	Bitmap bm_gameoverpanelbg;
	Bitmap bm_pausepanelbg;
	
	Bitmap bm_numbergoal;
	Bitmap bm_numberscore;
	Bitmap bm_numberstage;
	Bitmap bm_numberticket;
	Bitmap bm_numbertarget;
	Bitmap bm_titlescore;
	Bitmap bm_titletime;
	
	Bitmap bm_track;
	Bitmap bm_basketballshadow;
	
	Bitmap bm_basketry;
	
	public void initBitmap2(){
		bm_passpanelbg = loadBitmapFormAssets("images/passbg.png");
		bm_gameoverpanelbg = loadBitmapFormAssets("images/gameoverbg.png");
		bm_pausepanelbg = loadBitmapFormAssets("images/pausebg.png");
		
		bm_numbergoal = loadBitmapFormAssets("images/number_goal.png");
		bm_numberscore = loadBitmapFormAssets("images/number_score.png");
		bm_numberstage = loadBitmapFormAssets("images/number_stage.png");
		bm_numberticket = loadBitmapFormAssets("images/number_ticket.png");
		bm_numbertarget = loadBitmapFormAssets("images/title_number.png");
		bm_titlescore = loadBitmapFormAssets("images/title_score.png");
		bm_titletime = loadBitmapFormAssets("images/title_time.png");
		
		bm_track = loadBitmapFormAssets("images/track.png");
		bm_basketballshadow = loadBitmapFormAssets("images/basketballshadow.png");
		
		bm_basketry = loadTexture(R.drawable.basketry);
		
	}
	

	Bitmap bm_maskbg;
	Bitmap bm_passnextbutton;
	Bitmap bm_passmenubutton;
	Bitmap bm_passmenupressbutton;
	Bitmap bm_passnextpressbutton;
	
	public void initBitmap3(){
		bm_maskbg = loadBitmapFormAssets("images/maskbg.png");
		bm_passnextbutton = loadBitmapFormAssets("images/passnext.png");
		bm_passmenubutton = loadBitmapFormAssets("images/passmenu.png");
		bm_passmenupressbutton = loadBitmapFormAssets("images/passmenupress.png");
		
		bm_passnextpressbutton = loadBitmapFormAssets("images/passnextpress.png");
	}
	
}
