// Stand-in for the Bukkit server API: enables plug-ins and passes events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class PluginManager {

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Runs each handler whose parameter type the event is, but not one that ignores a cancelled event. */
    public void callEvent(Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            if (handler.method().getParameterTypes()[0].isInstance(event)
                    && !(event.isCancelled() && handler.method().getAnnotation(EventHandler.class).ignoreCancelled())) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName()
                            + " to " + handler.plugin().getName(), e);
                }
            }
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        plugins.add(plugin);
        plugin.setEnabled(true);
    }

    /** Calls onDisable; a disabled plug-in hears no more events. */
    public void disablePlugin(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
        ((JavaPlugin) plugin).setEnabled(false);
    }

    public void disablePlugins() {
        plugins.forEach(this::disablePlugin);
    }
}
