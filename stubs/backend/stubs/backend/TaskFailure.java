// Stands in for the document conversion / PDF edit service, which can't be had: why a task failed.
package stubs.backend;

/** A task's failure as its poll reports it: {"state":-1,"error":code,"message":message}. */
final class TaskFailure extends Exception {
    private static final long serialVersionUID = 1L;

    final String code;

    TaskFailure(String code, String message) {
        super(message);
        this.code = code;
    }

    TaskFailure(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
