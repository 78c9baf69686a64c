/*
 * Dagger Factory that builds LessonLoaderFacade objects. It keeps Providers for the gateway,
 * LessonLoaderService and AvatarLoaderService. Each get() pulls one value from each Provider and
 * constructs a new facade, so nothing is cached here. Whether the pulled services are shared
 * depends on the Providers passed in.
 */
package com.fenrera.catdog.services;

import com.fenrera.catdog.dal.AsyncQuizDBGateway;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonLoaderFacade_Factory implements Factory<LessonLoaderFacade> {
  private final Provider<AsyncQuizDBGateway> gatewayProvider;

  private final Provider<LessonLoaderService> loaderServiceProvider;

  private final Provider<AvatarLoaderService> avatarLoaderServiceProvider;

  public LessonLoaderFacade_Factory(
      Provider<AsyncQuizDBGateway> gatewayProvider,
      Provider<LessonLoaderService> loaderServiceProvider,
      Provider<AvatarLoaderService> avatarLoaderServiceProvider) {
    // These checks run only when assertions are enabled.
    assert gatewayProvider != null;
    this.gatewayProvider = gatewayProvider;
    assert loaderServiceProvider != null;
    this.loaderServiceProvider = loaderServiceProvider;
    assert avatarLoaderServiceProvider != null;
    this.avatarLoaderServiceProvider = avatarLoaderServiceProvider;
  }

  @Override
  public LessonLoaderFacade get() {
    return new LessonLoaderFacade(
        gatewayProvider.get(), loaderServiceProvider.get(), avatarLoaderServiceProvider.get());
  }

  /**
   * Static entry point that wraps the constructor and returns the Factory type.
   */
  public static Factory<LessonLoaderFacade> create(
      Provider<AsyncQuizDBGateway> gatewayProvider,
      Provider<LessonLoaderService> loaderServiceProvider,
      Provider<AvatarLoaderService> avatarLoaderServiceProvider) {
    return new LessonLoaderFacade_Factory(
        gatewayProvider, loaderServiceProvider, avatarLoaderServiceProvider);
  }
}
