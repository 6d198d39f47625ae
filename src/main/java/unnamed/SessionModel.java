/*
 * An immutable session record with twelve fields. a copies every field into a new zd builder and
 * sets its m to 7. equals and hashCode cover all twelve fields. generator, identifier and app are
 * dereferenced directly and so must be non-null. appQualitySessionId, endedAt, user, details,
 * device and events are compared and hashed null-safely. Two sessions are equal only when all
 * fields match, startedAt and generatorType by value and the rest through equals.
 */
package unnamed;

import java.util.List;

public final class SessionModel extends j00 {
	public final String generator;
	public final String identifier;
	public final String appQualitySessionId;
	public final long startedAt;
	/**
	 * Boxed so that a missing end time can be null.
	 */
	public final Long endedAt;
	public final boolean crashed;
	public final rz app;
	public final i00 user;
	public final h00 details;
	public final sz device;
	public final List events;
	public final int generatorType;

	public SessionModel(String generator, String identifier, String appQualitySessionId, long startedAt, Long endedAt, boolean crashed, rz app, i00 user, h00 details, sz device, List events, int generatorType) {
		this.generator = generator;
		this.identifier = identifier;
		this.appQualitySessionId = appQualitySessionId;
		this.startedAt = startedAt;
		this.endedAt = endedAt;
		this.crashed = crashed;
		this.app = app;
		this.user = user;
		this.details = details;
		this.device = device;
		this.events = events;
		this.generatorType = generatorType;
	}

	@Override // unnamed.j00
	public final zd a() {
		zd builder = new zd();
		builder.a = this.generator;
		builder.b = this.identifier;
		builder.c = this.appQualitySessionId;
		builder.d = this.startedAt;
		builder.e = this.endedAt;
		builder.f = this.crashed;
		builder.g = this.app;
		builder.h = this.user;
		builder.i = this.details;
		builder.j = this.device;
		builder.k = this.events;
		builder.l = this.generatorType;
		// m receives the byte 7, which has its three low bits set.
		builder.m = (byte) 7;
		return builder;
	}

	@Override // java.lang.Object
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof j00)) {
			return false;
		}
		SessionModel other = (SessionModel) ((j00) obj);
		// Both strings are compared without null checks, so a null generator or identifier here
		// throws NullPointerException.
		if (!this.generator.equals(other.generator) || !this.identifier.equals(other.identifier)) {
			return false;
		}
		String str = this.appQualitySessionId;
		// Null-safe: null equals only null. startedAt must match exactly.
		if ((str == null ? other.appQualitySessionId != null : !str.equals(other.appQualitySessionId)) || this.startedAt != other.startedAt) {
			return false;
		}
		Long l = this.endedAt;
		// app is compared without a null check, unlike the fields that follow.
		if ((l == null ? other.endedAt != null : !l.equals(other.endedAt)) || this.crashed != other.crashed || !this.app.equals(other.app)) {
			return false;
		}
		i00 user = this.user;
		if (user == null ? other.user != null : !user.equals(other.user)) {
			return false;
		}
		h00 details = this.details;
		if (details == null ? other.details != null : !details.equals(other.details)) {
			return false;
		}
		sz device = this.device;
		if (device == null ? other.device != null : !device.equals(other.device)) {
			return false;
		}
		List list = this.events;
		// A null events list equals only a null list. generatorType is checked last.
		return (list == null ? other.events == null : list.equals(other.events)) && this.generatorType == other.generatorType;
	}

	@Override // java.lang.Object
	public final int hashCode() {
		int hashCode = this.generator.hashCode();
		int hashCode2 = this.identifier.hashCode();
		String str = this.appQualitySessionId;
		int hashCode3 = str == null ? 0 : str.hashCode();
		long j = this.startedAt;
		// Each step XORs in the next field hash and multiplies by 1000003. With generator hash g
		// and identifier hash h, the first steps are ((g ^ 1000003) * 1000003 ^ h) * 1000003.
		int i = (hashCode3 ^ ((((hashCode ^ 1000003) * 1000003) ^ hashCode2) * 1000003)) * 1000003;
		// The long is folded by XORing its upper and lower 32 bits, as Long.hashCode does.
		int i1 = (i ^ ((int) (j ^ (j >>> 32)))) * 1000003;
		Long l = this.endedAt;
		int hashCode4 = (i1 ^ (l == null ? 0 : l.hashCode())) * 1000003;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		int i2 = this.crashed ? 1231 : 1237;
		int hashCode5 = this.app.hashCode();
		i00 user = this.user;
		int i3 = (((hashCode4 ^ i2) * 1000003) ^ hashCode5) * 1000003;
		int i4 = (i3 ^ (user == null ? 0 : user.hashCode())) * 1000003;
		int i5 = (i4 ^ (this.details == null ? 0 : this.details.hashCode())) * 1000003;
		int hashCode6 = (i5 ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003;
		List list = this.events;
		// generatorType is XORed in last without a final multiply. int overflow during the steps
		// is expected and harmless.
		return ((hashCode6 ^ (list != null ? list.hashCode() : 0)) * 1000003) ^ this.generatorType;
	}

	@Override
	public final String toString() {
		return "Session{generator=" + this.generator + ", identifier=" + this.identifier + ", appQualitySessionId=" + this.appQualitySessionId + ", startedAt=" + this.startedAt + ", endedAt=" + this.endedAt + ", crashed=" + this.crashed + ", app=" + this.app + ", user=" + this.user + "" + this.details + ", device=" + this.device + ", events=" + this.events + ", generatorType=" + this.generatorType + "}";
	}
}
