/*
 * Turns ProtoWriter calls into argument bindings on an SQLiteProgram, and close closes that
 * program. The index comes first for strings and bytes but last for long and double values.
 * writeInt takes only an index and binds SQL NULL there.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramAdapter implements ProtoWriter {
    public final SQLiteProgram program;

    public SqliteProgramAdapter(SQLiteProgram program) {
        // A null program throws here, through getClass, before the field is set.
        program.getClass();
        this.program = program;
    }

    @Override
    public final void writeInt(int index) {
        this.program.bindNull(index);
    }

    @Override
    public final void writeLong(long value, int index) {
        this.program.bindLong(index, value);
    }

    @Override
    public final void writeDouble(double value, int index) {
        this.program.bindDouble(index, value);
    }

    @Override
    public final void writeString(int index, String value) {
        // A null string throws here, before anything is bound; NULL can be bound only through
        // writeInt.
        value.getClass();
        this.program.bindString(index, value);
    }

    @Override
    public final void writeBytes(int index, byte[] value) {
        this.program.bindBlob(index, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }
}
