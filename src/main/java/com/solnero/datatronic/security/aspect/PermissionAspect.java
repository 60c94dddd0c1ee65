/*
 * Around advice for methods annotated with CheckPermission. It reads the annotation's permiso
 * value, asks PermisoCuztomService whether the current caller holds it, and throws NotAuhtorized
 * without running the method when the check fails.
 */
package com.solnero.datatronic.security.aspect;

import com.solnero.datatronic.security.custom.CheckPermission;
import com.solnero.datatronic.security.custom.PermisoCuztomService;
import com.solnero.datatronic.security.exceptions.NotAuhtorized;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class PermissionAspect {

  private final PermisoCuztomService permisoCuztomService;

  /**
   * The name checkPermission in the pointcut binds the matched annotation instance to the
   * parameter of the same name.
   */
  @Around("@annotation(checkPermission)")
  public Object checkPermission(ProceedingJoinPoint joinPoint, CheckPermission checkPermission) throws Throwable {
    String permiso = checkPermission.permiso();
    if (!permisoCuztomService.hasPermisson(permiso)) {
      throw new NotAuhtorized("No tienes permiso para realizar esta acción : " + permiso);
    }
    // Runs the target method only after the check passes, and returns its result unchanged.
    return joinPoint.proceed();
  }


  public PermissionAspect(final PermisoCuztomService permisoCuztomService) {
    this.permisoCuztomService = permisoCuztomService;
  }
}
