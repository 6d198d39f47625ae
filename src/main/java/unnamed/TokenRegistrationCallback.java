/*
 * Completes a ResultListener4 from installation token events. Errors are passed on, and a
 * registered entry that TokenValidator says needs no refresh yields an InstallationToken. Each
 * method returns true only when it has completed the listener.
 */
package unnamed;

public final class TokenRegistrationCallback implements TokenStateListener {
  public final TokenValidator tokenValidator;
  public final ResultListener4 listener;

  public TokenRegistrationCallback(TokenValidator tokenValidator, ResultListener4 listener) {
    this.tokenValidator = tokenValidator;
    this.listener = listener;
  }

  @Override
  public final boolean onError(Exception e) {
    this.listener.setError(e);
    return true;
  }

  @Override
  public final boolean onTokenEvent(InstallationEntry entry) {
    if (entry.registrationStatus == RegistrationStatus.REGISTERED
        && !tokenValidator.needsRefresh(entry)) {
      if (entry.authToken != null) {
        InstallationToken t = new InstallationToken(entry.authToken,
            entry.expiresInSecs, entry.tokenCreationEpochInSecs);
        listener.setResult(t);
        return true;
      }
      // A registered, fresh entry without a token is reported and leaves the listener unset.
      Logger3.report("Null token");
    }
    return false;
  }
}
