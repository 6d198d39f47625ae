/*
 * Immutable pair of a ConnectionResult, which the constructor checks is not null, and an integer
 * error code.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultHolder
{

	public final ConnectionResult connectionResult;

	public final int errorCode;

	public ConnectionResultHolder(ConnectionResult connectionResult, int errorCode)
	{
		ChartUtils.checkNotNull(connectionResult);
		this.connectionResult = connectionResult;
		this.errorCode = errorCode;
	}
}
