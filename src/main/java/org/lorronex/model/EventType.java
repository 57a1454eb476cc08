package org.lorronex.model;

//This enum type must be adapted as needed to support more event types
public enum EventType {
  start, complete
}
