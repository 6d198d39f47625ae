package unnamed;

public final class RegistrationTokenListener implements TokenListener {
    public final Inserter client;

    public RegistrationTokenListener(Inserter taskCompletionSource) {
        this.client = taskCompletionSource;
    }

    @Override // unnamed.TokenListener
    public final boolean onException(Exception exception) {
        return false;
    }

    @Override // unnamed.TokenListener
    public final boolean onStateReceived(PersistedInstallationEntry persistedInstallationEntry) {
        RegistrationStatus status = persistedInstallationEntry.registrationStatus;
        // Only these three statuses complete the client with the installation ID. Any other status
        // returns false.
        if (status == RegistrationStatus.UNREGISTERED || status == RegistrationStatus.REGISTERED || status == RegistrationStatus.REGISTER_ERROR) {
            this.client.onCompleted(persistedInstallationEntry.firebaseInstallationId);
            return true;
        }
        return false;
    }
}
