package androidx.navigation

import androidx.annotation.RestrictTo
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * DSL for constructing a new [NavDeepLink]
 *
 * @param deepLinkBuilder the builder to construct a deeplink to be matched to an incoming
 * NavBackStackEntry.
 */
public fun navDeepLink(deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit): NavDeepLink =
    NavDeepLinkDslBuilder().apply(deepLinkBuilder).build()

/**
 * DSL for constructing a new [NavDeepLink] from a [Serializable][kotlinx.serialization.Serializable] route for [NavGraphBuilder]
 *
 * The NavDeepLink requires a unique string representation to match with the incoming NavBackStackEntry.
 * The basePath parameter is used in conjunction with the structure of the route type, T, to construct this string representation.
 *
 * For example, a a basePath of “www.example.com” and a type T of route class Profile with an argument of type String would generate a NavDeepLink that matches to an incoming uri like "www.example.com/{arg}".
 *
 * @param basePath the uri basePath. For example, "www.example.com"
 * @param typeMap map of destination arguments' kotlin type [KType] to its respective custom
 * [NavType].
 * @param deepLinkBuilder the builder to construct a deeplink to be matched to an incoming
 * NavBackStackEntry.
 */
public inline fun <reified T : Any> navDeepLink(
    basePath: String,
    typeMap: Map<KType, NavType<*>> = emptyMap(),
    noinline deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit = {},
): NavDeepLink = navDeepLink(basePath, T::class, typeMap, deepLinkBuilder)

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@PublishedApi
internal fun <T : Any> navDeepLink(
    basePath: String,
    route: KClass<T>,
    typeMap: Map<KType, NavType<*>>,
    deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit,
): NavDeepLink =
    NavDeepLinkDslBuilder(
            basePath = basePath,
            route = route,
            typeMap = typeMap
        )
        .apply(deepLinkBuilder)
        .build()
