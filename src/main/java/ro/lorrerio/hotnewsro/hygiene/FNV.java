/*
 * Computes the 32-bit FNV-1a hash of a byte array and returns it as a non-negative BigInteger.
 */
package ro.lorrerio.hotnewsro.hygiene;

import java.math.BigInteger;

/**
 * Fowler–Noll–Vo hash, FNV-1a variant, 32 bits.
 */
public class FNV {
    private static final int OFFSET_BASIS_32 = 0x811c9dc5;
    private static final int PRIME_32 = 0x01000193;

    public BigInteger fnv1a_32(byte[] data) {
        int hash = OFFSET_BASIS_32;
        for (byte b : data) {
            // Masking with 0xff mixes in the byte's unsigned value, so byte -1 counts as 255.
            hash ^= (b & 0xff);
            hash *= PRIME_32;
        }
        // The long mask reads the int as unsigned, so an int hash of -1 becomes 4294967295.
        return BigInteger.valueOf(hash & 0xffffffffL);
    }
}
