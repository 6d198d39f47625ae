/*
 * A message type with one list field, zzb. A shared DEFAULT_INSTANCE is created and registered
 * through ak3.i when the class loads. c answers runtime requests by number, such as building a
 * builder or returning the default instance. The parser is built lazily and once. addAllValues
 * appends a list to zzb after replacing zzb through h when its l flag is false.
 */
package unnamed;

import java.util.ArrayList;

public final class ProtoMessage extends ak3 {
	private static volatile tl3 PARSER;
	private kk3 zzb;
	private byte memoizedIsInitialized;
	private static final ProtoMessage DEFAULT_INSTANCE;

	public static zy3 newBuilder() {
		return (zy3) (uj3) DEFAULT_INSTANCE.c(5, null);
	}

	// Answers the protobuf runtime's requests, selected by index.
	@Override // unnamed.ak3
	public final Object c(int i, ak3 message) {
		// Requests are numbered from 1. For example, newBuilder passes 5, which lands in case 4
		// and yields a new zy3 around DEFAULT_INSTANCE.
		switch (i - 1) {
			case 0:
				return Byte.valueOf(this.memoizedIsInitialized);
			case 2:
				Object[] newMessageInfo = {"", fa3.class};
				return new bm3(DEFAULT_INSTANCE, "", newMessageInfo);
			case 3:
				return new ProtoMessage();
			case 4:
				return new zy3(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				// Double-checked locking on the volatile PARSER, so concurrent first callers
				// publish one parser.
				tl3 parser = PARSER;
				if (parser == null) {
					synchronized (ProtoMessage.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new vj3(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			default:
				// Request 2, and any number without its own case, stores 1 when a message is
				// passed and 0 for null.
				this.memoizedIsInitialized = message == null ? (byte) 0 : (byte) 1;
				return null;
		}
	}

	public final void addAllValues(ArrayList list) {
		kk3 values = this.zzb;
		// When l is false, zzb is replaced by h(size + size), e.g. 3 elements give h(6), before
		// appending.
		if (!((xh3) values).l) {
			int size = values.size();
			this.zzb = values.h(size + size);
		}
		uh3.b(list, this.zzb);
	}

	static {
		ProtoMessage instance = new ProtoMessage();
		DEFAULT_INSTANCE = instance;
		ak3.i(ProtoMessage.class, instance);
	}

	public ProtoMessage() {
		this.zzb = zl3.p;
		this.memoizedIsInitialized = (byte) 2;
	}
}
