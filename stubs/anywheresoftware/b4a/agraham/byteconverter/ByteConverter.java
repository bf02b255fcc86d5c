// Stand-in for the ByteConverter library: bytes to and from hex text.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
	public byte[] HexToBytes(String hex) {
		if (hex.length() % 2 != 0)
			throw new IllegalArgumentException("Odd number of hex digits: " + hex);
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	public String HexFromBytes(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes)
			sb.append(String.format("%02X", b & 0xff));
		return sb.toString();
	}
}
