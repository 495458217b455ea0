package com.obralix.cleaner.model;

import com.google.b.a.c;

public class AppIdsWrapper {
    @c(a = "appmanager")
    public String appmanager;
    @c(a = "applock")
    public String applock;
}
