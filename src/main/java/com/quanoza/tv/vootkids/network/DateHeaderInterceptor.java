package com.quanoza.tv.vootkids.network;

import g.c0;
import g.e0;
import g.x;

import java.io.IOException;

public class DateHeaderInterceptor implements  x{
    @Override
    public e0 a(x.a chain) {
        c0 original = chain.request();

        c0 request = original.i().b();

        e0 response = null;
        try {
            response = chain.a(request);
            // The Date header is read but its value is not used
            response.g0().a("Date");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

}
