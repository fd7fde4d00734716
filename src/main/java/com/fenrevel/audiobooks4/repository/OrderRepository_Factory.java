package com.fenrevel.audiobooks4.repository;

import dagger.internal.Factory;

/**
 * Builds OrderRepository, which needs no dependencies; each get() creates a new repository.
 */
public final class OrderRepository_Factory implements Factory<OrderRepository> {
  @Override
  public OrderRepository get() {
    return newInstance();
  }

  public static OrderRepository_Factory create() {
    // The factory holds no state, so one instance is shared; it is created on the first create()
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static OrderRepository newInstance() {
    return new OrderRepository();
  }

  private static final class InstanceHolder {
    static final OrderRepository_Factory INSTANCE = new OrderRepository_Factory();
  }
}
