package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK's coordinate types (the SDK is not served). Written by the core
 * helper with SDKInitializer; the rest of com.baidu.mapapi is the map stand-in.
 */
public enum CoordType {
    BD09LL
}
