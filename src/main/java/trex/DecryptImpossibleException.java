package trex;

/**
 * This exception is thrown,
 * when decryption of a cipher did not succeed
 * and normal program flow is impossible.
 * 
 */
public class DecryptImpossibleException extends Exception {
}
