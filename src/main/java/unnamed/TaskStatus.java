/*
 * Holds a kind flag; toString gives IN_PROGRESS for 0 and SUCCESS for any other value.
 */
package unnamed;

public final class TaskStatus extends CsvParser {
    public final int kind;

    public TaskStatus(int i) {
        super();
        this.kind = i;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "IN_PROGRESS";
            default:
                return "SUCCESS";
        }
    }
}
