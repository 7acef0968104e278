/*
 * Supplies a default-configured Gson to the Dagger component each time one is asked for.
 */
package com.jd360.jd360.module;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    @Provides
    Gson provideGson() {
        return new Gson();
    }
}
