/*
 * Builds the ordered list of Gson type adapter factories from one fixed set of configuration
 * values. The constructor sets those values, and registerFactory and registerBoundingBoxAdapter
 * append to the registered factory list. createFactories copies that list in reverse, between the
 * excluder and the built-in adapters, and adds the reflective factory last. The static initializer
 * makes one default instance and stores its factory list once, so registrations must come before a
 * createFactories call for them to appear in its result.
 */
package unnamed;

import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;
import com.google.gson.internal.bind.JavaTimeTypeAdapters;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.google.gson.internal.bind.NumberTypeAdapter;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import org.maplibre.geojson.BoundingBox;
import org.maplibre.geojson.gson.BoundingBoxTypeAdapter;

public final class GeoGsonRegistry {
   public static final tk0 defaultFieldNaming;
   public static final vf0 identityFieldNaming;
   public static final bk2 doubleNumberPolicy;
   public static final bk2 lazyNumberPolicy;
   public static final u04 emptyConstructors;
   public static final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
   public static final GeoGsonRegistry defaultInstance;
   public static final List defaultFactories;
   public Excluder excluder;
   public final n81 serializationPolicy;
   public final wf0 fieldNamingPolicy;
   public final HashMap typeAdapters;
   public final ArrayList typeAdapterFactories;
   public final ArrayList hierarchyFactories;
   public final int dateStyle;
   public final int timeStyle;
   public final boolean complexMapKeys;
   public final tk0 fieldNaming;
   public final boolean escapeHtml;
   public final ck2 longPolicy;
   public final ck2 numberPolicy;
   /**
    * Its elements, in deque iteration order, become the last argument of the reflective factory;
    * createFactories copies them, so later changes do not reach an already built list.
    */
   public final ArrayDeque pendingTypeStack;

   static {
      defaultFieldNaming = tk0.d;
      identityFieldNaming = vf0.IDENTITY;
      doubleNumberPolicy = bk2.DOUBLE;
      lazyNumberPolicy = bk2.LAZILY_PARSED_NUMBER;
      emptyConstructors = new u04(Collections.EMPTY_MAP, true, Collections.EMPTY_LIST);
      jsonAdapterFactory = new JsonAdapterAnnotationTypeAdapterFactory(emptyConstructors);
      // The default instance must exist before the next line, which stores its factory list once;
      // factories registered on it afterwards never appear in defaultFactories.
      defaultInstance = new GeoGsonRegistry();
      defaultFactories = defaultInstance.createFactories(emptyConstructors, jsonAdapterFactory);
   }

   /**
    * There are no parameters, so every instance starts with the same defaults and differs only
    * through later registrations.
    */
   public GeoGsonRegistry() {
      this.excluder = Excluder.o;
      this.serializationPolicy = n81.DEFAULT;
      this.fieldNamingPolicy = identityFieldNaming;
      this.typeAdapters = new HashMap();
      this.typeAdapterFactories = new ArrayList();
      this.hierarchyFactories = new ArrayList();
      this.dateStyle = 2;
      this.timeStyle = 2;
      this.complexMapKeys = true;
      this.fieldNaming = defaultFieldNaming;
      this.escapeHtml = true;
      this.longPolicy = doubleNumberPolicy;
      this.numberPolicy = lazyNumberPolicy;
      this.pendingTypeStack = new ArrayDeque();
   }

   /**
    * Returns an unmodifiable copy sized to the input: the shared empty list for zero elements, a
    * singleton for one, and an array copy otherwise. An ArrayDeque holding one element is not a
    * List, so that element comes from the iterator. Because the result is a copy, later changes to
    * the collection do not show through it.
    */
   public static List toUnmodifiableList(AbstractCollection collection) {
      if (collection.isEmpty()) {
         return Collections.EMPTY_LIST;
      } else {
         Object element;
         if (collection.size() == 1) {
            if (collection instanceof List) {
               element = ((List) collection).get(0);
            } else {
               element = collection.iterator().next();
            }

            return Collections.singletonList(element);
         } else {
            return Collections.unmodifiableList(Arrays.asList(collection.toArray()));
         }
      }
   }

   /**
    * Builds a new unmodifiable list on each call. Order matters because Gson uses the first
    * factory that can handle a type, so entries near the top override those below.
    */
   public final List createFactories(u04 constructors, JsonAdapterAnnotationTypeAdapterFactory annotationFactory) {
      ArrayList factories = new ArrayList();
      factories.add(com.google.gson.internal.bind.b.C);
      factories.add(ObjectTypeAdapter.a(this.longPolicy));
      factories.add(this.excluder);
      // Copied before reversing, so the registration list keeps its insertion order; registering A
      // then B puts B ahead of A here.
      ArrayList registered = this.typeAdapterFactories;
      if (!registered.isEmpty()) {
         ArrayList reversed = new ArrayList(registered);
         Collections.reverse(reversed);
         factories.addAll(reversed);
      }

      registered = this.hierarchyFactories;
      if (!registered.isEmpty()) {
         ArrayList reversed = new ArrayList(registered);
         Collections.reverse(reversed);
         factories.addAll(reversed);
      }

      // This flag from the sql support class decides whether the two extra date-style factories
      // are built and added next to the plain one.
      boolean sqlTypesSupported = com.google.gson.internal.sql.a.a;
      os2 javaTimeFactory = null;
      // Custom date or time styles add one to three factories; with both at 2, as the constructor
      // sets them, nothing is added here.
      if (this.dateStyle != 2 || this.timeStyle != 2) {
         os2 dateFactory = com.google.gson.internal.bind.a.b_2.a(this.dateStyle, this.timeStyle);
         os2 firstSqlFactory = null;
         os2 secondSqlFactory = null;
         if (sqlTypesSupported) {
            firstSqlFactory = com.google.gson.internal.sql.a.c.a(this.dateStyle, this.timeStyle);
            secondSqlFactory = com.google.gson.internal.sql.a.b.a(this.dateStyle, this.timeStyle);
         }

         factories.add(dateFactory);
         if (sqlTypesSupported) {
            factories.add(firstSqlFactory);
            factories.add(secondSqlFactory);
         }
      }

      factories.add(com.google.gson.internal.bind.b.s);
      factories.add(com.google.gson.internal.bind.b.g);
      factories.add(com.google.gson.internal.bind.b.d);
      factories.add(com.google.gson.internal.bind.b.e);
      factories.add(com.google.gson.internal.bind.b.f);
      // One long adapter, chosen by the serialization policy, backs long, Long, AtomicLong and
      // AtomicLongArray, so all four write long values the same way.
      com.google.gson.b longAdapter = this.serializationPolicy.typeAdapter();
      factories.add(com.google.gson.internal.bind.b.f(long.class, Long.class, longAdapter));
      com.google.gson.b doubleAdapter = com.google.gson.internal.bind.b.n;
      factories.add(com.google.gson.internal.bind.b.f(double.class, Double.class, doubleAdapter));
      com.google.gson.b floatAdapter = com.google.gson.internal.bind.b.m;
      factories.add(com.google.gson.internal.bind.b.f(float.class, Float.class, floatAdapter));
      os2 lazyNumberFactory = NumberTypeAdapter.b;
      bk2 lazyPolicy = bk2.LAZILY_PARSED_NUMBER;
      ck2 numberStrategy = this.numberPolicy;
      os2 numberFactory;
      // The lazily parsed policy reuses the shared factory constant; any other strategy gets a
      // factory built for it.
      if (numberStrategy == lazyPolicy) {
         numberFactory = NumberTypeAdapter.b;
      } else {
         numberFactory = NumberTypeAdapter.a(numberStrategy);
      }

      factories.add(numberFactory);
      factories.add(com.google.gson.internal.bind.b.h);
      factories.add(com.google.gson.internal.bind.b.i);
      factories.add(com.google.gson.internal.bind.b.e(AtomicLong.class, com.google.gson.internal.bind.b.b(longAdapter)));
      factories.add(com.google.gson.internal.bind.b.e(AtomicLongArray.class, com.google.gson.internal.bind.b.c(longAdapter)));
      factories.add(com.google.gson.internal.bind.b.j);
      factories.add(com.google.gson.internal.bind.b.o);
      factories.add(com.google.gson.internal.bind.b.t);
      factories.add(com.google.gson.internal.bind.b.u);
      factories.add(com.google.gson.internal.bind.b.p);
      factories.add(com.google.gson.internal.bind.b.q);
      factories.add(com.google.gson.internal.bind.b.r);
      factories.add(com.google.gson.internal.bind.b.v);
      factories.add(com.google.gson.internal.bind.b.w);
      factories.add(com.google.gson.internal.bind.b.y);
      factories.add(com.google.gson.internal.bind.b.z);
      factories.add(com.google.gson.internal.bind.b.B);
      factories.add(com.google.gson.internal.bind.b.x);
      factories.add(com.google.gson.internal.bind.b.b);
      factories.add(DefaultDateTypeAdapter.c);
      factories.add(com.google.gson.internal.bind.b.A);

      // Creating the adapter class through its no-argument constructor checks that it loads before
      // its factory is taken; on failure javaTimeFactory stays null and the check below leaves it
      // out.
      try {
         com.google.gson.b javaTimeAdapter = JavaTimeTypeAdapters.a;
         ((qs2) JavaTimeTypeAdapters.class.getDeclaredConstructor().newInstance()).getClass();
         javaTimeFactory = JavaTimeTypeAdapters.j;
      } catch (ReflectiveOperationException | LinkageError e) {
         // Java time adapters are skipped when they cannot be loaded.
      }

      if (javaTimeFactory != null) {
         factories.add(javaTimeFactory);
      }

      factories.addAll(com.google.gson.internal.sql.a.d);
      factories.add(ArrayTypeAdapter.c);
      factories.add(com.google.gson.internal.bind.b.a);
      factories.add(new CollectionTypeAdapterFactory(constructors));
      factories.add(new MapTypeAdapterFactory(constructors));
      factories.add(annotationFactory);
      factories.add(com.google.gson.internal.bind.b.D);
      Excluder currentExcluder = this.excluder;
      List filters = toUnmodifiableList(this.pendingTypeStack);
      wf0 namingPolicy = this.fieldNamingPolicy;
      // Placed last, so it only serves types that no earlier factory claimed.
      factories.add(new ReflectiveTypeAdapterFactory(constructors, namingPolicy, currentExcluder, annotationFactory, filters));
      factories.trimToSize();
      return Collections.unmodifiableList(factories);
   }

   /**
    * Wraps the adapter in a factory for BoundingBox and appends it to the registered factories;
    * only later createFactories calls include it.
    */
   public final void registerBoundingBoxAdapter(BoundingBoxTypeAdapter adapter) {
      os2 factory = com.google.gson.internal.bind.b.d(new ts2<>(BoundingBox.class), adapter);
      this.typeAdapterFactories.add(factory);
   }

   /**
    * A null factory fails with NullPointerException before the list changes, so this path never
    * adds a null entry.
    */
   public final void registerFactory(os2 factory) {
      Objects.requireNonNull(factory);
      this.typeAdapterFactories.add(factory);
   }
}
