/*
 * Closable writer interface for bytes, doubles, ints, longs and strings, each written together
 * with int arguments.
 */
package unnamed;

import java.io.Closeable;

public interface ProtoWriter extends Closeable
{
  void writeBytes(int paramInt, byte[] paramArrayOfByte);
  
  void writeDouble(double paramDouble, int paramInt);
  
  void writeInt(int paramInt);
  
  void writeLong(long paramLong, int paramInt);
  
  void writeString(int paramInt, String paramString);
}
