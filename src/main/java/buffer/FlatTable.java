/*
 * Base for reading a table from a FlatBuffers-style buffer: init locates the table's vtable, and
 * getShortField reads vtable entries, returning 0 beyond its length.
 */
package buffer;

import java.nio.ByteBuffer;


public abstract class FlatTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableLength;
    public int vtableOffset;

    public FlatTable() {
    }

    public final void init(int bb_pos, ByteBuffer bb) {
        this.buffer = bb;
        if (bb != null) {
            this.position = bb_pos;
            int i = this.buffer.getInt(bb_pos);
            // The int at the table is a signed offset back to the vtable, e.g. table at 100
            // holding 12 puts it at 88.
            this.vtableOffset = bb_pos - i;
            // The vtable's first short is its length in bytes.
            this.vtableLength = this.buffer.getShort(this.vtableOffset);
            return;
        }
        this.position = 0;
        this.vtableOffset = 0;
        this.vtableLength = 0;
    }

    public final int getShortField(int i) {
        return i < this.vtableLength ? this.buffer.getShort(this.vtableOffset + i) : 0;
    }
}
