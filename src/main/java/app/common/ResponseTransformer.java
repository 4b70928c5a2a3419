package app.common;

import g.a.a.b.k_2;

public final class ResponseTransformer implements k_2 {

    public static final ResponseTransformer INSTANCE = new ResponseTransformer();

    @Override
    public final g.a.a.b.j_2 a(g.a.a.b.g_2 flowable) {
        // Each response is turned by ResponseToDataMapper into a data stream or an error stream.
        return flowable.e(ResponseToDataMapper.INSTANCE, false, Integer.MAX_VALUE);
    }
}
