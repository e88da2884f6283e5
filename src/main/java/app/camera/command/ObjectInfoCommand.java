/*
 * Fetches the description of one object by handle, parsing the response into an ObjectInfo plus a
 * Gson JSON copy of it. A response code of 8217 makes execute ask the session to retry this
 * command, and the info is logged when AppConfig.debug is set.
 */
package app.camera.command;

import android.util.Log;

import app.camera.RequestContext;

import app.camera.model.ObjectInfo;

import core.AppConfig;

import logging.AppLogger;

import java.nio.ByteBuffer;

/**
 * 获取相机中对象的信息
 */
public class ObjectInfoCommand extends Command {
    public final String TAG = ObjectInfoCommand.class.getSimpleName();
    public final int handle;
    public ObjectInfo info;
    public String json;

    public ObjectInfoCommand(RequestContext session, int handle) {
        super(session);
        this.handle = handle;
    }

    @Override
    public void execute(RequestContext.Dispatcher d) {
        d.dispatch(this);
        if (responseCode == 8217)
            session.retry(this, true);
        if (info != null && AppConfig.debug)
            Log.i(TAG, info.toString());
    }

    @Override
    public void onResponse(ByteBuffer data, int length) {
        info = new ObjectInfo(data, length);
        this.json = new com.google.gson.Gson().toJson(info);

        AppLogger.INSTANCE.d("outObjectHandle=" + handle + " name= "
                + info.toString());

    }

    @Override
    public void buildRequest(ByteBuffer buffer) {
        // Operation 4104, with the handle as its only parameter.
        writeOperation(buffer, 4104, handle);
    }

    @Override
    public void reset() {
        super.reset();
        // Only info is cleared; json keeps the previous response's text until the next onResponse.
        info = null;
    }

    public String getJson() {
        return json;
    }

    public ObjectInfo getInfo() {
        return info;
    }
}
