package rennevan.utilidades.presentacion;

/** Interfaz que define los metodos comunes que deben implementar 
 * todos los dialogos que gestion errores y validaciones en la 
 * presentacion */

public interface IDialogoErrores 
{
}
