/*
 * Extends the image request listener with finer-grained callbacks for stages of a request:
 * preparation, key and URL resolution, size resolution and change, mapping, fetch start and end,
 * decode start, skip and end, and bitmap decoding and rendering. Every method has an empty default
 * body, so implementations override only the events they care about. ListenerFactory produces a
 * listener for a given ImageRequest, and its none factory returns the shared do-nothing listener
 * whatever request it gets.
 */
package app.image.events;

import android.graphics.Bitmap;

import request.ErrorResult;
import request.ImageRequest;
import request.ImageResult;
import request.Options;

import decoding.DecodeResult;

import size.Size;

import fetch.FetchResult;
import fetch.Fetcher;

import decoder.DecodeOptions;
import decoder.Decoder;

/**
 * An {@link ImageRequest.Listener} that exposes additional granular lifecycle callbacks.
 */
public interface EventListener extends ImageRequest.Listener {

    /**
     * Refers to an empty singleton with a private constructor; it carries no members.
     */
    Companion companion = Companion.INSTANCE;

    /**
     * An anonymous implementation that overrides nothing, so every callback does nothing. It is
     * one shared instance.
     */
    EventListener none = new EventListener() {
    };

    default void onPrepare(ImageRequest request) {
    }

    /**
     * onStart, onCancel, onError and onSuccess are methods of ImageRequest.Listener, redeclared
     * here as empty defaults.
     */
    @Override
    default void onStart(ImageRequest request) {
    }

    default void onKeyResolved(ImageRequest request, Object key) {
    }

    default void onDecodeStart(ImageRequest request, DecodeResult decode) {
    }

    default void onSizeResolved(ImageRequest request, Size size) {
    }

    default void onFetchStart(ImageRequest request, Fetcher fetcher, Options options) {
    }

    default void onMapped(ImageRequest request, Object mapped) {
    }

    default void onBitmapDecoded(ImageRequest request, Bitmap result) {
    }

    default void onDecodeEnd(ImageRequest request, Decoder decoder, Options options, DecodeOptions decodeOptions) {
    }

    default void onFetchEnd(ImageRequest request, Fetcher fetcher, Options options, FetchResult result) {
    }

    default void onKeyFetched(ImageRequest request, Object fetched) {
    }

    default void onDecodeSkipped(ImageRequest request, Decoder decoder, Options options) {
    }

    default void onUrlResolved(ImageRequest request, String url) {
    }

    default void onBitmapRendered(ImageRequest request, Bitmap result) {
    }

    default void onSizeChanged(ImageRequest request, Size size) {
    }

    @Override
    default void onCancel(ImageRequest request) {
    }

    @Override
    default void onError(ImageRequest request, ErrorResult result) {
    }

    @Override
    default void onSuccess(ImageRequest request, ImageResult result) {
    }

    interface ListenerFactory {

        Companion companion = Companion.INSTANCE;

        /**
         * The method reference satisfies the single abstract method create, so this factory
         * ignores its request and returns EventListener.none.
         */
        ListenerFactory none = ListenerFactory::defaultListener;



        /**
         * A private static method in an interface needs Java 9 or later. It is reachable only from
         * inside ListenerFactory.
         */
        private static EventListener defaultListener(ImageRequest request) {
            return EventListener.none;
        }

        /**
         * The only abstract method, which makes ListenerFactory usable as a lambda or
         * method-reference target.
         */
        EventListener create(ImageRequest request);
        final class Companion {

            static final Companion INSTANCE = new Companion();

            private Companion() {
            }
        }
    }

    /**
     * Same empty singleton pattern as the factory's Companion; INSTANCE is the only object
     * created.
     */
    final class Companion {

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
