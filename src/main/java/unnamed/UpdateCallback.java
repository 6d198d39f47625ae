/*
 * Callback handed a TaskCompletion through onUpdate.
 */
package unnamed;

public interface UpdateCallback {
    void onUpdate(TaskCompletion result);
}
