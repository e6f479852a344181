/*
 * Contract for building a container from a parameter, naming its root container class, and
 * supplying a default factory.
 */
package com.duowan.mobile.basemedia.watchlive.template;

/**
 * 场景的container工厂
 */
public interface ContainerFactory<Parma> {

    AbstractComponentContainer createContainer(Parma param);

    Class<? extends AbstractComponentContainer> getRootContainerClz(Parma param);

    ContainerFactory<Parma> getDefaultScene();
}
