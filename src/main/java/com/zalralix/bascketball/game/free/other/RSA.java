/*
 * Turns a string into Base64 text by reading its bytes as one BigInteger and raising it, block by
 * block, to fixed exponents modulo N; decrypt reverses the steps. With k the bit length of N,
 * encrypt cuts the number into k-1-bit blocks from the low end and places each result in its own
 * k-bit slot.
 */
package com.zalralix.bascketball.game.free.other;

import com.doodlemobile.gamecenter.utils.Base64;

import java.math.BigInteger;

/**
 * 
 * RSA encryption
 *
 */
public class RSA {
	private static final BigInteger E = new BigInteger("139");
	private static final BigInteger N = new BigInteger("4030117739");
	private static final BigInteger D = new BigInteger("550857763");


	public static String encrypt(String text) {
		BigInteger m = new BigInteger(text.getBytes());
		BigInteger c = new BigInteger("0");
		int i = 0;

		// A k-1-bit block is always below N. Each result, also below N, fits in a k-bit slot, and
		// decrypt's k-bit mask relies on this.
		BigInteger bitmask = new BigInteger("2").pow(N.bitLength() - 1).subtract(new BigInteger("1"));
		while (m.compareTo(bitmask) == 1) {
			c = m.and(bitmask).modPow(E, N).shiftLeft(N.bitLength() * i).or(c);
			m = m.shiftRight(N.bitLength() - 1);
			i++;
		}
		c = m.modPow(E, N).shiftLeft(N.bitLength() * i).or(c);

		return new String(Base64.encode(c.toByteArray()));
	}

	public static String decrypt(String code) {
		BigInteger c = new BigInteger(Base64.decode(code.getBytes()));
		BigInteger m = new BigInteger("0");
		int i = 0;
		
		BigInteger bitmask = new BigInteger("2").pow(N.bitLength()).subtract(new BigInteger("1"));
		while (c.compareTo(bitmask) == 1) {
			m = c.and(bitmask).modPow(D, N).shiftLeft((N.bitLength() - 1) * i).or(m);			
			c = c.shiftRight(N.bitLength());
			i++;
		}
		m = c.modPow(D, N).shiftLeft((N.bitLength() - 1) * i).or(m);

		String text = new String(m.toByteArray());
		System.out.println(m);
		return text;
	}

}
