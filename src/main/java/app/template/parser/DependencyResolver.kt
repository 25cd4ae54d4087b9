/*
 * Reads a JSON object of named templates and works out which other templates of the same document
 * each one depends on. For each template, every non-empty "type" value found at any depth is
 * collected: its own top-level type plus those of nested objects and objects inside arrays. A
 * depth-first walk then runs over these lists. It uses a visiting set for the current path and a
 * visited set for finished templates, and raises ViolationException naming the path when a cycle
 * appears. Read problems are reported through a TemplateLogger tagged with the template key.
 */
package app.template.parser

import app.template.core.ErrorLogger
import app.template.core.TemplateContext
import org.json.JSONArray
import org.json.JSONObject

object DependencyResolver {
    /**
     * Templates are stored in resolved after their dependencies, so the returned map's iteration
     * order puts dependencies before the templates that use them. Top-level values that are not
     * JSON objects are not templates and do not appear.
     */
    fun resolve(
        json: JSONObject,
        logger: ErrorLogger,
        env: TemplateContext
    ): Map<String, Set<String>> {
        val directDependencies = parseTemplates(json, logger, env)
        val visiting = mutableSetOf<String>()
        val visited = mutableSetOf<String>()
        val resolved = mutableMapOf<String, Set<String>>()

        for (templateId in directDependencies.keys) {
            visitTemplate(templateId, directDependencies, visiting, visited, resolved)
        }

        return resolved
    }

    private fun parseTemplates(
        json: JSONObject,
        logger: ErrorLogger,
        env: TemplateContext
    ): Map<String, List<String>> {
        // Keeps the document's key order, so the walk visits templates in that order.
        val result = LinkedHashMap<String, List<String>>(json.length())
        val keysIterator = json.keys()
        while (keysIterator.hasNext()) {
            val key = keysIterator.next()
            val value = json.get(key)
            if (value is JSONObject) {
                val dependencies = ArrayList<String>()
                collectIds(
                    obj = value,
                    isTopLevel = true,
                    out = dependencies,
                    logger = TemplateLogger(logger, key),
                    env = env
                )
                result[key] = dependencies
            }
        }
        return result
    }

    private fun visitTemplate(
        templateId: String,
        templates: Map<String, List<String>>,
        visiting: MutableSet<String>,
        visited: MutableSet<String>,
        resolved: MutableMap<String, Set<String>>
    ) {
        // visiting holds the current chain. Example: a depends on b and b on a. Visiting a, then
        // b, then reaching a again throws "a -> b -> a". A template whose own type is its own key
        // fails as "a -> a".
        if (visiting.contains(templateId)) {
            throwCycle(visiting.toList(), templateId)
        }

        // Checked after the cycle test, so a finished template is skipped but never mistaken for a
        // cycle.
        if (visited.contains(templateId)) return

        // Only dependencies that are themselves templates of this document
        val deps = templates[templateId]
            ?.filter { templates.containsKey(it) }
            .orEmpty()

        // A template with no dependencies inside the document can't close a cycle, so it is never
        // pushed onto the path.
        if (deps.isNotEmpty()) {
            visiting.add(templateId)
            for (dep in deps) {
                visitTemplate(dep, templates, visiting, visited, resolved)
            }
            visiting.remove(templateId)
        }

        // Marked finished only after all its dependencies, which gives the post-order of the
        // result.
        visited.add(templateId)
        // Duplicate ids collected from several places collapse into one entry.
        resolved[templateId] = deps.toSet()
    }

    private fun collectIds(
        obj: JSONObject,
        isTopLevel: Boolean,
        out: MutableList<String>,
        logger: ErrorLogger,
        env: TemplateContext
    ) {
        // The template's own type must be present through read, while nested objects may omit it.
        // Both accept only non-empty strings.
        val id = if (isTopLevel) obj.readType(logger, env) else obj.readTypeOrNull(logger, env)
        if (id != null) out.add(id)

        // Nested objects are searched before arrays in a second pass, so their ids come first in
        // out, and that order decides which dependency is visited first.
        val keysIterator1 = obj.keys()
        while (keysIterator1.hasNext()) {
            val key = keysIterator1.next()
            val value = obj.get(key)
            if (value is JSONObject) {
                collectIds(value, false, out, logger, env)
            }
        }

        val keysIterator2 = obj.keys()
        while (keysIterator2.hasNext()) {
            val key = keysIterator2.next()
            val value = obj.get(key)
            if (value is JSONArray) {
                // Only object elements are searched; arrays directly inside arrays are not
                // descended into.
                for (i in 0 until value.length()) {
                    val child = value.get(i)
                    if (child is JSONObject) {
                        collectIds(child, false, out, logger, env)
                    }
                }
            }
        }
    }

    private fun JSONObject.readTypeOrNull(logger: ErrorLogger, env: TemplateContext): String? =
        readOptional<String>(
            "type",
            { it.isNotEmpty() },
            logger,
            env
        )

    private fun JSONObject.readType(logger: ErrorLogger, env: TemplateContext): String =
        read<String>(
            "type",
            { it.isNotEmpty() },
            logger,
            env
        )

    private fun throwCycle(visiting: List<String>, repeated: String): Nothing {
        // The cycle starts where the repeated id first sits on the path. Earlier entries led to
        // the cycle but are not part of it.
        val start = visiting.indexOf(repeated)
        val cyclePath = StringBuilder()
        for (i in start until visiting.size) {
            cyclePath.append(visiting[i])
            cyclePath.append(" -> ")
        }
        cyclePath.append(repeated)
        throw ViolationException(cyclePath.toString())
    }
}
