/*
 * One function object whose kind picks what it does: restore a navigation controller from a
 * Bundle, declare the Android context in a DI module, open a fixed web page, format a week or day
 * label, or start the DI application. The startup branch builds two more instances, with kind 1 or
 * 2, whose module lambdas call back into declareContext.
 */
package app.dialog

import android.app.Application
import android.content.Context
import android.os.Bundle
import appmodules.DataModule
import appmodules.DomainModule
import appmodules.UiModule
import browser.Links
import contextdefs.ContextDefinition
import coremodules.CoreModules
import coroutines.NavControllerFactory
import definitions.BeanDefinition
import definitions.Definition
import definitions.Kind
import di.DiApplication
import extensions.Extensions
import cyvinia.menstruationtracker.fertilityapp.R
import instances.SingletonFactory
import logging.Level
import logging.Logger
import modules.Module
import app.scoping.ScopeRegistry

/**
 * The kind value selects the branch in numberLabel, declareContext and invoke, and an input of the
 * wrong type for that branch fails at its cast.
 */
class AndroidContextLambda(
  val context: Context,
  val kind: Int,
) : (Any?) -> Any? {

  /**
   * Kinds 4 and 6 get the week label and every other kind, 7 included, gets the day label; for
   * example, kind 6 with 3 formats week_number with 3.
   */
  fun numberLabel(number: Int): String = when (kind) {
    4 -> context.getString(R.string.week_number, number)
    5 -> context.getString(R.string.day_number, number)
    6 -> context.getString(R.string.week_number, number)
    else -> context.getString(R.string.day_number, number)
  }

  // Declares the context as a singleton, for an Application also bound to Context
  fun declareContext(module: Module) {
    when (kind) {
      1 -> {
        // Kind 1 registers the singleton under Application in the root scope, then binds Context
        // to that same definition, so both types resolve to one instance.
        val definition = ContextDefinition(context, 0)
        val beanDefinition = BeanDefinition(
          ScopeRegistry.rootScopeQualifier,
          Application::class,
          null,
          definition,
          Kind.Singleton,
          emptyList(),
        )
        val factory = SingletonFactory(beanDefinition, 0)
        module.indexPrimaryType(factory)
        // An eager module also queues the factory, so the instance is built at start.
        if (module.createdAtStart) {
          module.prepareForCreationAtStart(factory)
        }
        Extensions.bind(Definition(module, factory), Context::class)
      }
      else -> {
        val definition = ContextDefinition(context, 1)
        val beanDefinition = BeanDefinition(
          ScopeRegistry.rootScopeQualifier,
          Context::class,
          null,
          definition,
          Kind.Singleton,
          emptyList(),
        )
        val factory = SingletonFactory(beanDefinition, 0)
        module.indexPrimaryType(factory)
        if (module.createdAtStart) {
          module.prepareForCreationAtStart(factory)
        }
      }
    }
  }

  override fun invoke(input: Any?): Any? = when (kind) {
    0 -> {
      val bundle = input as Bundle
      val controller = NavControllerFactory.create(context)
      controller.restoreState(bundle)
      controller
    }
    1 -> {
      declareContext(input as Module)
      Unit
    }
    2 -> {
      declareContext(input as Module)
      Unit
    }
    3 -> {
      (input as Number).toInt()
      Links.openUrl(context, "https://app.example/policy/privacy-policy.html")
      Unit
    }
    // Kinds 4 to 7 first truncate any Number to Int, so 2.9 is labelled as 2.
    4 -> numberLabel((input as Number).toInt())
    5 -> numberLabel((input as Number).toInt())
    6 -> numberLabel((input as Number).toInt())
    7 -> numberLabel((input as Number).toInt())
    else -> {
      // Any kind outside 0 to 7 runs DI startup: an optional INFO log, the context module, then
      // core modules, then data, domain and UI modules.
      val application = input as DiApplication
      val level = Level.INFO
      val loggingEnabled = (application.container.logger as Logger).isAt(level)
      val container = application.container
      if (loggingEnabled) {
        val logger = container.logger as Logger
        logger.display(level, "[init] declare Android Context")
      }

      // An Application context gets kind 1, which binds both Application and Context; any other
      // context gets kind 2, which binds Context only.
      if (context is Application) {
        container.loadModules(
          listOf(Extensions.module(AndroidContextLambda(context, 1))),
          true,
          false,
        )
      } else {
        container.loadModules(
          listOf(Extensions.module(AndroidContextLambda(context, 2))),
          true,
          false,
        )
      }

      application.modules(
        listOf(
          CoreModules.module,
        ),
      )

      application.modules(
        listOf(
          DataModule.module,
          DomainModule.module,
          UiModule.module,
        ),
      )
      Unit
    }
  }
}
