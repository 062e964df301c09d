// Stand-in for the app-update service's task (Play Core isn't served here): a finished task, whose result goes
// to each success listener at once.
package app.tasks;

public final class Task {
    public final Object result;

    public Task(Object result) {
        this.result = result;
    }

    public Task addOnSuccessListener(UpdateStateListener listener) {
        listener.onSuccess(result);
        return this;
    }
}
