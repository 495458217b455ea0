package com.obralix.cleaner.model;

import com.google.b.a.c;

public class LinkMoreApps {
    @c(a = "moreapp")
    public String moreapp;
}
