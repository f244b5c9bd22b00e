/*
 * XORs bytes in place against a repeating fixed key and returns the same array; applying it twice
 * restores them.
 */
package app.socket.crypto;

import java.nio.charset.Charset;

public class XorCipher {
	private static final byte[] key = "PLACEHOLDER_XOR_KEY".getBytes(Charset.forName("UTF-8"));

	public static byte[] xor(byte[] arr) {
		for (int i = 0; i < arr.length; i++)
			arr[i] = (byte) (arr[i] ^ key[i % key.length]);
		return arr;
	}
}
