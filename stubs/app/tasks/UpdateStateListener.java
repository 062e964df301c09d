// Stand-in for the app-update service's task listener (Play Core isn't served here): hears a task's result.
package app.tasks;

public interface UpdateStateListener {
    void onSuccess(Object result);
}
