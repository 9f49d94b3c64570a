package app.consent;

/**
 * Failure listener of the consent info update. The update never fails here, so nothing calls it.
 */
public final class ConsentErrorListener {
}
