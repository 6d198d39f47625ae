/*
 * Single callback that delivers one CoroutineLauncher as its result.
 */
package unnamed;

public interface ResultListener3 {
    public void onResult(CoroutineLauncher multiFactorInfo);

}
