package proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Factory used to create delegating proxy implementations of object interfaces. */
public class ProxyFactory {

  /**
   * Create an implementation of the given {@code interfaceType}.
   *
   * @param <T> class type
   * @param interfaceType interface class
   * @param delegatingHandler handler to forward calls to
   * @return proxy or {@code null} if no handler is given
   */
  @Nullable
  public static <T> T newProxy(
      @NonNull final Class<T> interfaceType,
      @Nullable final InvocationHandler delegatingHandler) {
    // A null handler yields null instead of a proxy, so callers must check the result before use.
    if (delegatingHandler == null) {
      return null;
    }
    // The proxy class is defined in this class's loader, so interfaceType must be visible from
    // that loader.
    final Object proxy =
        Proxy.newProxyInstance(
            ProxyFactory.class.getClassLoader(),
            new Class<?>[] {interfaceType},
            delegatingHandler);
    // The cast cannot fail, since interfaceType is the only interface the proxy implements.
    return interfaceType.cast(proxy);
  }

  /**
   * Create a handler that can be used to create proxies.
   *
   * @param target object to delegate method calls to
   * @return handler
   * @see #newProxy(Class, InvocationHandler)
   */
  @RequiresApi(19)
  @Nullable
  public static InvocationHandler createInvocationHandler(@Nullable final Object target) {
    return new DelegatingHandler(target);
  }

  @RequiresApi(19)
  public static class DelegatingHandler implements InvocationHandler {

    public final Object target;

    public DelegatingHandler(@NonNull final Object target) {
      this.target = target;
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args)
        throws Throwable {
      // The declaring interface is resolved again by name in the target's loader, so a target
      // loaded by another loader can still be matched.
      final ClassLoader loader = target.getClass().getClassLoader();
      try {
        final Class<?> implClass =
            Class.forName(method.getDeclaringClass().getName(), true, loader);
        final Method implMethod =
            implClass.getDeclaredMethod(method.getName(), method.getParameterTypes());
        // Method.invoke accepts null args for a method without parameters.
        return implMethod.invoke(target, args);
      } catch (InvocationTargetException exception) {
        // Unwrap exceptions
        throw exception.getTargetException();
      } catch (ReflectiveOperationException exception) {
        // The matching method of the target could not be found or called
        throw new RuntimeException("Reflection failed for method " + method, exception);
      }
    }
  }
}
