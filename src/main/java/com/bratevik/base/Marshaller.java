package com.bratevik.base;

/**
 * A packet body that elements push themselves into (Marshallable.pushMarshallable) and pop
 * themselves from (Marshallable.popMarshallable), in order.
 */
public class Marshaller extends Marshallable {
}
