// Stand-in for KubeJS's EventHandler (KubeJS cannot be had here): holds script callbacks and posts events to them.
package dev.latvian.mods.kubejs.event;

import dev.latvian.mods.kubejs.KubeJS;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;

public final class EventHandler {
    public final EventGroup group;
    public final String name;
    public final Supplier<Class<? extends KubeEvent>> eventType;
    public final List<Function> listeners = new ArrayList<>();

    EventHandler(EventGroup group, String name, Supplier<Class<? extends KubeEvent>> eventType) {
        this.group = group;
        this.name = name;
        this.eventType = eventType;
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public void post(KubeEvent event) {
        Context cx = KubeJS.enter();
        try {
            Object js = Context.javaToJS(event, KubeJS.scope, cx);
            for (Function f : List.copyOf(listeners)) {
                try {
                    // The callback's return value is dropped and post gives nothing back, unlike
                    // KubeJS, where a script can cancel the event.
                    f.call(cx, KubeJS.scope, KubeJS.scope, new Object[]{js});
                } catch (RhinoException e) {
                    System.out.println("[kubejs] error in " + group.name + "." + name + ": " + e.details() + " (" + e.sourceName() + "#" + e.lineNumber() + ")");
                }
            }
        } finally {
            Context.exit();
        }
    }
}
