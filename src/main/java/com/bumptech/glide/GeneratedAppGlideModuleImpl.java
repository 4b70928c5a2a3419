/*
 * Configures Glide at startup. It appends a model loader that turns an AudioCover into an
 * InputStream, turns off parsing of modules declared in the manifest, excludes no modules, and
 * builds every RequestManager as a GlideRequestProvider.
 */
package com.bumptech.glide;

import android.content.Context;

import app.common.glide.AudioCover;
import app.common.glide.AudioCoverLoader;
import app.common.glide.GlideRequestProvider;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide module (Glide looks this class up by name): its RequestManagers are
 * GlideRequestProviders, and an AudioCover loads its embedded picture through AudioCoverLoader.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * The context is not kept; all setup happens in the overridden hooks.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this loader after any loaders already registered for the same model and
        // data types.
        registry.append(AudioCover.class, InputStream.class, new AudioCoverLoader());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide ignores modules declared in the manifest, so this class is the only
        // configuration source.
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequestProvider::new;
    }
}
