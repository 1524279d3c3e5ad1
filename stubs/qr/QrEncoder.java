package qr;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the QR code library the QR screen uses: encodes a text as a QR code (byte mode,
 * error correction level L, the smallest version that fits, mask 0) and draws it as a bitmap with
 * a four-module quiet zone.
 */
public class QrEncoder {

    private static final int[] ECC_PER_BLOCK = {-1, 7, 10, 15, 20, 26, 18, 20, 24, 30, 18, 20, 24, 26, 30, 22, 24, 28, 30, 28, 28,
            28, 28, 30, 30, 26, 28, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30};
    private static final int[] BLOCKS = {-1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 4, 6, 6, 6, 6, 7, 8,
            8, 9, 9, 10, 12, 12, 12, 13, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22, 24, 25};
    private static final int MODULE_PIXELS = 8;

    private final String value;
    private int size;
    private boolean[][] dark;
    private boolean[][] function;

    public QrEncoder(String value) {
        this.value = value == null ? "" : value;
    }

    public Bitmap encode() {
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        int version = 1;
        while (version < 40 && 4 + (version < 10 ? 8 : 16) + data.length * 8 > dataCodewords(version) * 8) {
            version++;
        }
        byte[] codewords = addEcc(dataBits(data, version), version);
        size = version * 4 + 17;
        dark = new boolean[size][size];
        function = new boolean[size][size];
        drawFunctionPatterns(version);
        drawCodewords(codewords);
        drawFormatBits();
        int quiet = 4;
        int pixels = (size + 2 * quiet) * MODULE_PIXELS;
        Bitmap bitmap = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < pixels; y++) {
            for (int x = 0; x < pixels; x++) {
                int mx = x / MODULE_PIXELS - quiet;
                int my = y / MODULE_PIXELS - quiet;
                boolean on = mx >= 0 && my >= 0 && mx < size && my < size && dark[my][mx];
                bitmap.setPixel(x, y, on ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static int rawModules(int version) {
        int result = (16 * version + 128) * version + 64;
        if (version >= 2) {
            int align = version / 7 + 2;
            result -= (25 * align - 10) * align - 55;
            if (version >= 7) {
                result -= 36;
            }
        }
        return result;
    }

    private static int dataCodewords(int version) {
        return rawModules(version) / 8 - ECC_PER_BLOCK[version] * BLOCKS[version];
    }

    /** Mode indicator, character count, the bytes, terminator and pad bytes. */
    private static byte[] dataBits(byte[] data, int version) {
        int capacity = dataCodewords(version);
        byte[] out = new byte[capacity];
        int[] bit = {0};
        appendBits(out, bit, 4, 4);
        appendBits(out, bit, data.length, version < 10 ? 8 : 16);
        for (byte b : data) {
            appendBits(out, bit, b & 0xFF, 8);
        }
        appendBits(out, bit, 0, Math.min(4, capacity * 8 - bit[0]));
        bit[0] = (bit[0] + 7) / 8 * 8;
        for (int pad = 0xEC; bit[0] < capacity * 8; pad ^= 0xEC ^ 0x11) {
            appendBits(out, bit, pad, 8);
        }
        return out;
    }

    private static void appendBits(byte[] out, int[] bit, int value, int length) {
        for (int i = length - 1; i >= 0; i--, bit[0]++) {
            if (((value >>> i) & 1) != 0) {
                out[bit[0] >>> 3] |= (byte) (0x80 >>> (bit[0] & 7));
            }
        }
    }

    /** Splits the data into blocks, adds Reed-Solomon codewords to each and interleaves them. */
    private static byte[] addEcc(byte[] data, int version) {
        int blocks = BLOCKS[version];
        int ecc = ECC_PER_BLOCK[version];
        int raw = rawModules(version) / 8;
        int shortBlocks = blocks - raw % blocks;
        int shortLength = raw / blocks;
        int[] generator = generator(ecc);
        byte[][] all = new byte[blocks][];
        for (int i = 0, k = 0; i < blocks; i++) {
            int dataLength = shortLength - ecc + (i < shortBlocks ? 0 : 1);
            byte[] block = new byte[shortLength + 1];
            System.arraycopy(data, k, block, 0, dataLength);
            k += dataLength;
            byte[] rem = remainder(block, dataLength, generator);
            System.arraycopy(rem, 0, block, block.length - ecc, ecc);
            all[i] = block;
        }
        byte[] out = new byte[raw];
        int n = 0;
        for (int i = 0; i < all[0].length; i++) {
            for (int j = 0; j < blocks; j++) {
                if (i != shortLength - ecc || j >= shortBlocks) {
                    out[n++] = all[j][i];
                }
            }
        }
        return out;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z & 0xFF;
    }

    private static int[] generator(int degree) {
        int[] result = new int[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = multiply(result[j], root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        return result;
    }

    private static byte[] remainder(byte[] data, int length, int[] generator) {
        int[] result = new int[generator.length];
        for (int i = 0; i < length; i++) {
            int factor = (data[i] & 0xFF) ^ result[0];
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int j = 0; j < result.length; j++) {
                result[j] ^= multiply(generator[j], factor);
            }
        }
        byte[] out = new byte[result.length];
        for (int i = 0; i < result.length; i++) {
            out[i] = (byte) result[i];
        }
        return out;
    }

    private void set(int x, int y, boolean on) {
        dark[y][x] = on;
        function[y][x] = true;
    }

    private void drawFunctionPatterns(int version) {
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        drawFinder(3, 3);
        drawFinder(size - 4, 3);
        drawFinder(3, size - 4);
        if (version >= 2) {
            int count = version / 7 + 2;
            int step = version == 32 ? 26 : (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
            int[] positions = new int[count];
            positions[0] = 6;
            for (int i = count - 1, pos = size - 7; i >= 1; i--, pos -= step) {
                positions[i] = pos;
            }
            for (int i = 0; i < count; i++) {
                for (int j = 0; j < count; j++) {
                    if (!(i == 0 && j == 0 || i == 0 && j == count - 1 || i == count - 1 && j == 0)) {
                        for (int dy = -2; dy <= 2; dy++) {
                            for (int dx = -2; dx <= 2; dx++) {
                                set(positions[i] + dx, positions[j] + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                            }
                        }
                    }
                }
            }
        }
        // Format areas are reserved now and filled after the data.
        drawFormatBits();
        if (version >= 7) {
            int rem = version;
            for (int i = 0; i < 12; i++) {
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            int bits = version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean on = ((bits >>> i) & 1) != 0;
                int a = size - 11 + i % 3;
                int b = i / 3;
                set(a, b, on);
                set(b, a, on);
            }
        }
    }

    private void drawFinder(int cx, int cy) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int x = cx + dx;
                int y = cy + dy;
                int dist = Math.max(Math.abs(dx), Math.abs(dy));
                if (x >= 0 && x < size && y >= 0 && y < size) {
                    set(x, y, dist != 2 && dist != 4);
                }
            }
        }
    }

    /** Level L (bits 01) with mask 0. */
    private void drawFormatBits() {
        int data = 1 << 3;
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(8, i, ((bits >>> i) & 1) != 0);
        }
        set(8, 7, ((bits >>> 6) & 1) != 0);
        set(8, 8, ((bits >>> 7) & 1) != 0);
        set(7, 8, ((bits >>> 8) & 1) != 0);
        for (int i = 9; i < 15; i++) {
            set(14 - i, 8, ((bits >>> i) & 1) != 0);
        }
        for (int i = 0; i < 8; i++) {
            set(size - 1 - i, 8, ((bits >>> i) & 1) != 0);
        }
        for (int i = 8; i < 15; i++) {
            set(8, size - 15 + i, ((bits >>> i) & 1) != 0);
        }
        set(8, size - 8, true);
    }

    /** Places the codewords in the zigzag order, applying mask 0 to data modules. */
    private void drawCodewords(byte[] codewords) {
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!function[y][x]) {
                        boolean on = i < codewords.length * 8 && ((codewords[i >>> 3] >>> (7 - (i & 7))) & 1) != 0;
                        i++;
                        dark[y][x] = on ^ ((x + y) % 2 == 0);
                    }
                }
            }
        }
    }
}
