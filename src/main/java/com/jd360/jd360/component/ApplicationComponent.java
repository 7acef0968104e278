/*
 * Dagger graph that exposes the Gson from ApplicationModule; it is unscoped, so each call builds a
 * new one.
 */
package com.jd360.jd360.component;

import com.google.gson.Gson;
import com.jd360.jd360.module.ApplicationModule;

import dagger.Component;

@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    Gson gson();
}
