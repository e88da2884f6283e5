package app.cache

/**
 * 缓存注解
 *
 * @property cache 缓存类型，默认为 [CacheType.HASH_MAP]
 */
@Retention(AnnotationRetention.RUNTIME)
public annotation class Cacheable(val cache: CacheType = CacheType.HASH_MAP)
