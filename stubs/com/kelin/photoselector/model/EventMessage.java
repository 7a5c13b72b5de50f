// Stand-in for kelin PhotoSelector (com.kelin.photoselector, a photo picker/preview library): the
// event the app posts over EventBus, a type name and its payload.
package com.kelin.photoselector.model;

public class EventMessage {
    private final String type;
    private final Object data;

    public EventMessage(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EventMessage{type=" + type + ", data=" + data + "}";
    }
}
