/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, or null if hashing throws.
 */
package garvirix.util;

import java.security.MessageDigest;

public class Md5Util {

	public final static String md5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			// Uses the platform default charset, so non-ASCII input hashes to whatever bytes that
			// charset gives.
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// Masking after the shift drops sign extension. For example, byte 0xA3 gives 'A'
				// then '3', lowercased later to "a3".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
