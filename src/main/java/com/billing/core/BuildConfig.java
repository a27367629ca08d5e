package com.billing.core;

public final class BuildConfig {
}
