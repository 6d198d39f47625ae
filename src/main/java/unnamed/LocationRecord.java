/*
 * Protobuf-lite message holding one location sample, including its timestamp, name, description,
 * duration and speed. Each setter stores its value and sets a bit in bitField0, each has method
 * tests that bit, and each clear method resets both bit and value. dynamicMethod answers the
 * runtime's numbered requests with a new record, builder, default instance or parser. newBuilder
 * starts from the shared default instance registered in the static block.
 */
package unnamed;

public final class LocationRecord extends ProtoMessageBase
{
	private static final LocationRecord DEFAULT_INSTANCE = new LocationRecord();
	/**
	 * Presence bits: 1 timestamp, 2 name, 4 description, 8 duration, 32 speed.
	 */
	private int bitField0;
	private float accuracy;
	private double speed;
	private long timestamp;
	private String name = "";
	private String description = "";
	private long duration;

	static {
		ProtoMessageBase.registerDefaultInstance(LocationRecord.class, LocationRecord.DEFAULT_INSTANCE);
	}

	public final long getDuration() {
		return this.duration;
	}

	public final boolean hasSpeed() {
		return (this.bitField0 & 0x20) != 0;
	}

	public final double getSpeed() {
		return this.speed;
	}

	public static LocationRecordBuilder newBuilder() {
		return (LocationRecordBuilder)LocationRecord.DEFAULT_INSTANCE.createBuilder();
	}

	public final void setTimestamp(long ts) {
		this.bitField0 |= 1;
		this.timestamp = ts;
	}

	public final void setName(String value) {
		// getClass() on a null value throws NullPointerException, so null is rejected before the
		// presence bit is set.
		value.getClass();
		this.bitField0 |= 2;
		this.name = value;
	}

	public final void setDescription(String value) {
		value.getClass();
		this.bitField0 |= 4;
		this.description = value;
	}

	public final void clearDescription() {
		// -5 has every bit set except 4, so only the description bit is cleared; -9 and -33 below
		// do the same for 8 and 32.
		this.bitField0 &= -5;
		this.description = LocationRecord.DEFAULT_INSTANCE.description;
	}

	public final void setDuration(long value) {
		this.bitField0 |= 8;
		this.duration = value;
	}

	public final void clearDuration() {
		this.bitField0 &= -9;
		this.duration = 0L;
	}

	public final void setSpeed(double value) {
		this.bitField0 |= 32;
		this.speed = value;
	}

	public final void clearSpeed() {
		this.bitField0 &= -33;
		this.speed = 0.0;
	}

	@Override
	public final Object dynamicMethod(int i) {
		// Shifts the request number to a 0-based case; for example request 4 becomes case 3 and
		// returns a new empty record, while request 2 and any number outside 1 to 7 fall through
		// to null.
		int i2 = i - 1;
		switch (i2) {
			case 0: {
				return (byte) 1;
			}
			case 2: {
				return new MessageSchemaInfo(DEFAULT_INSTANCE, "",
						new Object[] {"", "", "", "", "", "", ""});
			}
			case 3: {
				return new LocationRecord();
			}
			case 4: {
				return new LocationRecordBuilder(DEFAULT_INSTANCE);
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 6: {
				return ProtoMessageBase.parserFor(LocationRecord.class);
			}
		}
		return null;
	}

	public final boolean hasTimestamp() {
		return (this.bitField0 & 1) != 0;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final String getName() {
		return this.name;
	}

	public final boolean hasDescription() {
		return (this.bitField0 & 4) != 0;
	}

	public final String getDescription() {
		return this.description;
	}

	public final boolean hasDuration() {
		return (this.bitField0 & 8) != 0;
	}
}
