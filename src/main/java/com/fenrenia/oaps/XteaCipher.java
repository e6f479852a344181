/*
 * Encrypts and decrypts byte ranges with a 16-byte key, applying a 16-round TEA block function to
 * 8-byte blocks in a chained mode. Encryption first writes one header byte whose low three bits
 * give a pad length, then that many random bytes and two more random bytes, and appends seven zero
 * bytes after the message. The output is therefore len + pad + 10 bytes, a multiple of 8. Each
 * block's input is XORed with the previous ciphertext block and each encrypted result with the
 * previous block's input; decryption reverses this, checks the zero tail and returns null on
 * malformed input. All working state sits in instance fields reset by each call, so an instance
 * serves one call at a time.
 */
package com.fenrenia.oaps;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Random;

/**
 * TEA block cipher with 16 rounds, chained over 8-byte blocks with random padding.
 */
public class XteaCipher {
    private static final int NUM_ROUNDS = 16;
    private static final long DELTA = 0x9E3779B9L;
    /**
     * DELTA multiplied by the 16 rounds and reduced to 32 bits: 0x9E3779B90 masked gives
     * 0xE3779B90, the sum decryption starts from so that it ends at zero.
     */
    private static final long fullSum = 0xE3779B90L;
    private static Random RANDOM = new SecureRandom();
    private byte[] block;
    private byte[] output;
    /**
     * During encryption this holds the previous block's XORed input; during decryption it holds
     * the current block with the cipher removed but the chaining XOR still in place.
     */
    private byte[] prevBlock;
    private int phase;
    private int blockPos;
    /**
     * Offset of the next block to write or read; inPos holds the offset of the previous ciphertext
     * block.
     */
    private int outPos;
    private int inPos;
    private int cursor;
    private byte[] key;
    private boolean first = true;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream(8);

    /**
     * Reads bytes big-endian, so with length 4 (the only length used here) the bytes 01 02 03 04
     * give 0x01020304; the final OR folds any bits above 32 into the low half, and those bits are
     * zero for four bytes.
     */
    private static long bytesToLong(byte[] source, int start, int length) {
        final int end = length > 8 ? start + 8 : start + length;
        long result = 0;
        for (int i = start; i < end; i++) {
            result <<= 8;
            result |= source[i] & 0xff;
        }
        return result & 0xFFFFFFFFL | result >>> 32;
    }

    private byte[] decryptBlock(byte[] message) {
        return decryptBlockAt(message, 0);
    }

    private byte[] decryptBlockAt(byte[] message, int start) {
        long y = bytesToLong(message, start, 4);
        long z = bytesToLong(message, start + 4, 4);

        // The key is read as four big-endian 32-bit words from bytes 0 to 15, so a shorter key
        // throws ArrayIndexOutOfBoundsException.
        long a = bytesToLong(key, 0, 4);
        long b = bytesToLong(key, 4, 4);
        long c = bytesToLong(key, 8, 4);
        long d = bytesToLong(key, 12, 4);

        long n = NUM_ROUNDS;
        long sum = fullSum;
        while (n-- > 0) {
            // Java gives + precedence over ^ and ^ over &, so the term is ((y<<4)+c) ^ (y+sum) ^
            // ((y>>>5)+d); the mask keeps an unsigned 32-bit result. The rounds undo encryption in
            // reverse order, with sum stepping down from fullSum to zero.
            z = z - ((y << 4) + c ^ y + sum ^ (y >>> 5) + d) & 0xFFFFFFFFL;
            y = y - ((z << 4) + a ^ z + sum ^ (z >>> 5) + b) & 0xFFFFFFFFL;
            sum = sum - DELTA & 0xFFFFFFFFL;
        }
        // The shared buffer is reset so toByteArray returns exactly this block's 8 bytes.
        buffer.reset();
        writeInt((int) y);
        writeInt((int) z);
        return buffer.toByteArray();
    }

    public byte[] decrypt(byte[] message, byte[] key) {
        return decryptRange(message, 0, message.length, key);
    }

    /**
     * Returns null for a null key, for len not a multiple of 8, for len below 16 (two blocks), or
     * when the tail is not all zero.
     */
    public byte[] decryptRange(byte[] message, int start, int len, byte[] key) {
        if (key == null)
            return null;

        blockPos = inPos = outPos = 0;
        this.key = key;
        byte[] ivec = new byte[start + 8];
        if ((len % 8) != 0 || len < 16)
            return null;

        // The first block has no predecessor, so it is decrypted directly; the low three bits of
        // its first byte are the pad count. For len 16 and pad 1, remaining is 16 - 1 - 10 = 5
        // plaintext bytes.
        prevBlock = decryptBlockAt(message, start);
        blockPos = prevBlock[0] & 0x07;
        int remaining = len - blockPos - 10;
        if (remaining < 0)
            return null;

        // These zeros act as the previous ciphertext block for the first block.
        for (int i = start; i < ivec.length; i++) {
            ivec[i] = 0;
        }

        output = new byte[remaining];

        inPos = 0;
        outPos = 8;
        cursor = 8;
        phase = 1;
        // Steps past the header byte and the pad bytes; the loop below skips the two random bytes.
        ++blockPos;
        while (phase <= 2) {
            if (blockPos < 8) {
                ++blockPos;
                ++phase;
            }
            if (blockPos == 8) {
                if (!readNextBlock(message, start, len)) {
                    return null;
                }
                ivec = message;
            }
        }

        int src = 0;
        while (remaining != 0) {
            if (blockPos < 8) {
                // A plaintext byte is the previous ciphertext byte XORed with the matching byte of
                // the unchained block.
                output[src++] = (byte) (ivec[inPos + start + blockPos] ^ prevBlock[blockPos]);
                --remaining;
                ++blockPos;
            }
            if (blockPos == 8) {
                // outPos points at the next block to read, so outPos - 8 is the block just
                // consumed, which chains into the next one.
                inPos = outPos - 8;
                if (!readNextBlock(message, start, len)) {
                    return null;
                }
                ivec = message;
            }
        }

        phase = 1;
        // The seven trailing bytes must decode to zero; any other value, such as from a wrong key
        // or altered data, gives null.
        while (phase < 8) {
            if (blockPos < 8) {
                if ((ivec[inPos + start + blockPos] ^ prevBlock[blockPos]) != 0) {
                    return null;
                }
                ++blockPos;
            }
            if (blockPos == 8) {
                inPos = outPos;
                if (!readNextBlock(message, start, len)) {
                    return null;
                }
                ivec = message;
            }
            ++phase;
        }

        return (byte[]) output.clone();
    }

    /**
     * XORs the next ciphertext block into prevBlock and decrypts it, which yields that block's
     * input before chaining; once cursor reaches len no block remains and it returns without
     * changing prevBlock.
     */
    private boolean readNextBlock(byte[] input, int start, int len) {
        blockPos = 0;
        while (blockPos < 8) {
            if (cursor + blockPos >= len) {
                return true;
            }
            prevBlock[blockPos] ^= input[outPos + start + blockPos++];
        }

        prevBlock = decryptBlock(prevBlock);

        cursor += 8;
        outPos += 8;
        blockPos = 0;
        return true;
    }

    /**
     * Standard TEA encryption, with sum rising by DELTA before each of the 16 rounds.
     */
    private byte[] encryptBlock(byte[] message) {
        long y = bytesToLong(message, 0, 4);
        long z = bytesToLong(message, 4, 4);

        long a = bytesToLong(key, 0, 4);
        long b = bytesToLong(key, 4, 4);
        long c = bytesToLong(key, 8, 4);
        long d = bytesToLong(key, 12, 4);

        long n = NUM_ROUNDS;
        long sum = 0;
        while (n-- > 0) {
            sum = sum + DELTA & 0xFFFFFFFFL;
            y = y + ((z << 4) + a ^ z + sum ^ (z >>> 5) + b) & 0xFFFFFFFFL;
            z = z + ((y << 4) + c ^ y + sum ^ (y >>> 5) + d) & 0xFFFFFFFFL;
        }
        buffer.reset();
        writeInt((int) y);
        writeInt((int) z);
        return buffer.toByteArray();
    }

    public byte[] encrypt(byte[] message, byte[] key) {
        return encryptRange(message, 0, message.length, key);
    }

    public byte[] encryptRange(byte[] message, int start, int len, byte[] key) {
        // A null key returns the input array itself, unencrypted.
        if (key == null)
            return message;
        else {
            block = new byte[8];
            prevBlock = new byte[8];
            // ranges from 1 to 8
            blockPos = 1;
            phase = 0;
            inPos = outPos = 0;

            this.key = key;

            first = true;

            // The pad makes len + pad + 10 a multiple of 8: len 5 gives 15 % 8 = 7, so pad 1 and
            // 16 bytes out; len 6 gives 16 % 8 = 0, so pad 0.
            blockPos = (len + 10) % 8;
            if (blockPos != 0)
                blockPos = 8 - blockPos;

            // plus 10 for header size and tail size
            output = new byte[len + blockPos + 10];

            // Keeps five random high bits and stores the pad count in the low three, which
            // decryptRange reads back with & 0x07.
            block[0] = (byte) ((nextRandom() & 0xf8) | blockPos);
            for (int i = 1; i <= blockPos; i++)
                block[i] = (byte) (nextRandom() & 0xff);
            ++blockPos;

            for (int i = 0; i < prevBlock.length; i++)
                prevBlock[i] = 0;

            phase = 1;
            // Two more random bytes, giving a header of pad + 3 bytes in all.
            while (phase <= 2) {
                if (blockPos < 8) {
                    block[blockPos++] = (byte) (nextRandom() & 0xff);
                    ++phase;
                }
                if (blockPos == 8)
                    flushBlock();
            }

            while (len > 0) {
                if (blockPos < 8) {
                    block[blockPos++] = message[start];
                    --len;
                    ++start;
                }
                if (blockPos == 8)
                    flushBlock();
            }

            phase = 1;
            // Seven zero bytes, which decryptRange checks before accepting the result.
            while (phase <= 7) {
                if (blockPos < 8) {
                    block[blockPos++] = 0;
                    ++phase;
                }
                if (blockPos == 8)
                    flushBlock();
            }
        }
        return (byte[]) output.clone();
    }

    /**
     * The block input is XORed with the previous ciphertext (zeros for the first block),
     * encrypted, and then XORed with prevBlock, so C_i = E(P_i ^ C_{i-1}) ^ (P_{i-1} ^ C_{i-2}).
     */
    private void flushBlock() {
        blockPos = 0;
        while (blockPos < 8) {
            if (first) {
                // The compound assignment takes the left index before blockPos++ runs on the
                // right, so both sides use the same position.
                block[blockPos] ^= prevBlock[blockPos++];
            } else {
                block[blockPos] ^= output[inPos + blockPos++];
            }
        }
        byte[] encrypted = encryptBlock(block);
        System.arraycopy(encrypted, 0, output, outPos, 8);

        blockPos = 0;
        while (blockPos < 8) {
            output[outPos + blockPos] ^= prevBlock[blockPos++];

        }

        // Saves this block's XORed input for the next flush.
        System.arraycopy(block, 0, prevBlock, 0, 8);
        inPos = outPos;
        outPos += 8;
        blockPos = 0;
        first = false;
    }

    private int nextRandom() {
        return RANDOM.nextInt();
    }

    /**
     * ByteArrayOutputStream.write keeps only the low 8 bits, so these four writes emit the int in
     * big-endian order.
     */
    private void writeInt(int i) {
        buffer.write(i >>> 24);
        buffer.write(i >>> 16);
        buffer.write(i >>> 8);
        buffer.write(i);
    }

}
