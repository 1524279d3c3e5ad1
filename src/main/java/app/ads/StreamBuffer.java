/*
 * Holds a document's bytes in a block store, or, when built with no arguments, builds and caches
 * filters; the four fields hold different types in each role. The record constructors choose a
 * small-block chain with 64-byte chunks for sizes under 4096, and the main store's big blocks
 * otherwise. The stream constructor goes through copyStream, which makes the same choice by
 * probing the first 4096 bytes, writes every byte, pads the tail, and leaves the chain whose start
 * block the record then takes. getFilter expects dataSource to be a TaggedHolder and both caches
 * to hold sp0 instances or null.
 */
package app.ads;

import com.google.android.gms.internal.ads.sp0;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import app.storage.BlockChain;
import app.storage.BlockFileStore;
import app.storage.BlockWriter;
import app.storage.DocumentEntry;
import app.storage.props.DocumentRecord;
import app.storage.props.EntryRecord;
import app.ui.widget.TaggedHolder;
import app.util.IntField;

public final class StreamBuffer implements FilterProvider {
    /**
     * Either a DocumentRecord in the storage role or a TaggedHolder in the filter role; each
     * method casts it to the type it needs.
     */
    public final Object dataSource;
    public Object primaryCache;
    /**
     * Block size in bytes in the storage role (64 or the big-block size); in the filter role it is
     * the 300 passed to each sp0.
     */
    public int chunkSize;
    public Object secondaryCache;

    /**
     * A size of 4095 uses config.miniStore with 64-byte chunks, and 4096 uses config itself with
     * bigBlockSize.size; both chains start at the record's start block.
     */
    public StreamBuffer(DocumentRecord source, BlockFileStore config) {
        dataSource = source;
        primaryCache = config;
        int size = source.sizeField.value;
        IntField options = source.startBlockField;
        if (size < 4096) {
            BlockChain output = new BlockChain(config.miniStore, options.value);
            secondaryCache = output;
            chunkSize = 64;
        } else {
            BlockChain output = new BlockChain(config, options.value);
            secondaryCache = output;
            chunkSize = config.bigBlockSize.size;
        }
    }

    public StreamBuffer(DocumentEntry wrapper) {
        this((DocumentRecord) wrapper.property, wrapper.parent.fileSystem);
    }

    /**
     * Order matters: primaryCache must be set before copyStream reads it, and copyStream fills
     * secondaryCache before its startBlock is read.
     */
    public StreamBuffer(String name, BlockFileStore config, InputStream stream) {
        primaryCache = config;
        int size = copyStream(stream);
        dataSource = new DocumentRecord(name, size);
        ((EntryRecord) dataSource).setStartBlock(((BlockChain) secondaryCache).startBlock);
    }

    /**
     * In the filter role, dataSource is a TaggedHolder tagged 26 that wraps IntValueHolder(300,
     * 0), and both caches stay null until getFilter fills them.
     */
    public StreamBuffer() {
        TaggedHolder holder = new TaggedHolder(26, new IntValueHolder(300, 0));
        dataSource = holder;
        chunkSize = 300;
    }

    /**
     * An empty document gives an empty iterator without touching the chain.
     */
    public Iterator iterateEntries() {
        if (((DocumentRecord) dataSource).sizeField.value > 0) {
            return ((BlockChain) secondaryCache).getBlockIterator();
        }
        return Collections.emptyList().iterator();
    }

    public int copyStream(InputStream stream) {
        try {
            // A buffer of 4097 bytes with a mark limit of 4096 lets the probe skip up to 4096
            // bytes and still reset to the start.
            BufferedInputStream buffered = new BufferedInputStream(stream, 4097);
            buffered.mark(4096);
            long skipped = 0;
            while (skipped < 4096L) {
                long n = buffered.skip(4096L - skipped);
                // When skip makes no progress, a single read tells the end of the stream apart
                // from a stall, and a byte read counts as one.
                if (n <= 0) {
                    if (buffered.read() == -1) break;
                    n = 1;
                }
                skipped += n;
            }
            // Streams shorter than 4096 bytes go to the small-block store
            if (skipped < 4096L) {
                BlockChain output = new BlockChain(((BlockFileStore) primaryCache).miniStore);
                secondaryCache = output;
                chunkSize = 64;
            } else {
                BlockChain output = new BlockChain((BlockFileStore) primaryCache);
                secondaryCache = output;
                chunkSize = ((BlockFileStore) primaryCache).bigBlockSize.size;
            }
            // Rewinds to the mark so the copy below starts from the first byte.
            buffered.reset();
            BlockChain output2 = (BlockChain) secondaryCache;
            // The chain's writer is made once and kept on the chain, so a later call reuses it.
            if (output2.output == null) {
                output2.output = new BlockWriter(output2);
            }
            BlockWriter writer = output2.output;
            byte[] buffer = new byte[1024];
            int total = 0;
            while (true) {
                int read = buffered.read(buffer);
                if (read == -1) break;
                writer.write(buffer, 0, read);
                total = total + read;
            }
            // Pad the last block with 0xFF bytes
            int remainder = total % chunkSize;
            // For example, a total of 100 bytes with chunkSize 64 leaves 36, so 28 padding bytes
            // are written; a total of 128 writes none.
            if (remainder != 0 && remainder != chunkSize) {
                byte[] padding = new byte[chunkSize - remainder];
                Arrays.fill(padding, (byte) 255);
                writer.write(padding);
            }
            writer.close();
            // Returns the unpadded byte count, which the stream constructor stores as the record
            // size.
            return total;
        } catch (Throwable t) {
            // Any failure, including an IOException from the stream, leaves through rethrow as the
            // original throwable.
            throw rethrow(t);
        }
    }

    @Override
    public Filter getFilter(boolean cacheEnabled, boolean publicKey) {
        // With cacheEnabled set, the shared NoOpFilter is returned and no cache is built.
        if (cacheEnabled) return NoOpFilter.INSTANCE;
        Object source = this.dataSource;
        // publicKey picks the cache slot. Each slot wraps the TaggedHolder's filter for the same
        // flag in an sp0 with chunkSize and 5, built on the first call and returned again after
        // that.
        if (publicKey) {
            if ((sp0) primaryCache == null) {
                TaggedHolder holder = (TaggedHolder) source;
                Filter filter = holder.getFilter(false, true);
                primaryCache = new sp0(filter, chunkSize, 5);
            }
            return (sp0) primaryCache;
        }
        if ((sp0) this.secondaryCache == null) {
            TaggedHolder holder = (TaggedHolder) source;
            Filter filter2 = holder.getFilter(false, false);
            this.secondaryCache = new sp0(filter2, this.chunkSize, 5);
        }
        return (sp0) this.secondaryCache;
    }

    // Rethrows checked exceptions from the stream without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown as it is;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
