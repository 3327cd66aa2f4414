package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

/**
 * Builds a life table from a radix of 100000. edades, defunciones and poblacion are matched by
 * index, and edades must be in ascending order with no gaps, the last interval open (amplitude 0).
 */
public class TablasMortalidadCalculos {

    // Cambio en la amplitud de los intervalos (TRUE=Simples, FALSE=Abreviadas)
    private final boolean simples;
    // Listado de edades del censo
    private final ArrayList<ItemListaEdad> edades;
    // Listado de defunciones en cada tramo de edad para el cálculo de nmx
    private final ArrayList<Long> defunciones;
    // Listado de poblacion en cada tramo de edad para el cálculo de nmx
    private final ArrayList<Long> poblacion;
    // Dato de TMI por si se decide ingresar; si es null se estima en getTmi()
    private final Double tmi;
    // Índice de masculinidad (hombres por cada 100 mujeres) usado para ponderar
    // los valores de hombres y mujeres cuando el sexo no es ni HOMBRES ni MUJERES
    private final Double vIM;
    // Valor que indica el lugar de procedencia, necesario para el uso de Coale-Demeny
    private final Region region;
    // Valor que indica el genero de las personas, necesario para el uso de Coale-Demeny
    private final Sexo sexo;

    // Simbología
    // nDx  = N D(x)    Número de defunciones observadas entre las edades x y x+n
    // nPx  = N P(x)    Población observada entre las edades x y x+n
    // nmx  = N m(x)    Tasa específica de mortalidad entre x y x+n
    // nqx  = Nq(x)     Probabilidad de morir desde x hasta x+n
    // npx  = Np(x)     Probabilidad de sobrevivir desde x hasta x+n
    // lx   = l(x)      Número de sobrevivientes a la edad x de una cohorte de 100000
    // ndx  = N d(x)    Número de defunciones de la tabla entre las edades x y x+n
    // nLx  = Nl(x)     Número de años-persona vividos entre las edades x y x+n
    // Tx   = T(x)      Número de años-persona vividos desde la edad x en adelante
    // ex   = e(x)      Promedio de años de vida que le restan a una persona de edad x
    // nax  = N a(x)    Número promedio de años vividos por quienes mueren en
    //                  el intervalo de x a x+n


    // Coale-Demeny
    // Filas 0-3 (regiones OESTE, NORTE, ESTE y resto), usadas cuando la TMI >= 0.1:
    //   columnas {1a0 hombres, 1a0 mujeres, 4a1 hombres, 4a1 mujeres}
    // Filas 4-7 (regiones OESTE, NORTE, ESTE y resto): alfa para TMI < 0.1
    //   columnas {1a0 hombres, 1a0 mujeres, 4a1 hombres, 4a1 mujeres}
    // Fila 8: beta para TMI < 0.1 (no regional)
    //   columnas {1a0 hombres, 1a0 mujeres, 4a1 hombres, 4a1 mujeres}
    private static final double[][] COALE_DEMENY = {

            {0.33, 0.35, 1.352, 1.361},
            {0.33, 0.35, 1.558, 1.570},
            {0.29, 0.31, 1.313, 1.324},
            {0.33, 0.35, 1.240, 1.239},
            {0.0425, 0.05, 1.653, 1.524},
            {0.0425, 0.05, 1.859, 1.733},
            {0.0025, 0.01, 1.614, 1.487},
            {0.0425, 0.05, 1.541, 1.402},
            {2.875, 3, 3.013, 1.627},

    };

    /**
     * The lists are kept as given, so later changes to them change every result.
     */
    public TablasMortalidadCalculos(boolean simples, ArrayList<ItemListaEdad> edades,
                                    ArrayList<Long> defunciones, ArrayList<Long> poblacion, Double tmi,
                                    Double vIM, Region region, Sexo sexo) {
        this.simples = simples;
        this.edades = edades;
        this.defunciones = defunciones;
        this.poblacion = poblacion;
        this.tmi = tmi;
        this.vIM = vIM;
        this.region = region;
        this.sexo = sexo;
    }

    /**
     * Linear search on lower bound and amplitude; when no interval matches, 0.0 is returned, so
     * getnmx gives NaN or Infinity.
     */
    public double getnDx(long n, long x) {
        for (int i = 0; i < edades.size(); i++) {
            if (edades.get(i).getLimiteInferior() == x &&
                    edades.get(i).getAmplitud() == n) {
                return defunciones.get(i);
            }
        }
        return 0.0d;
    }

    public double getnPx(long n, long x) {
        for (int i = 0; i < edades.size(); i++) {
            if (edades.get(i).getLimiteInferior() == x &&
                    edades.get(i).getAmplitud() == n) {
                return poblacion.get(i);
            }
        }
        return 0.0d;
    }

    public double getnmx(long n, long x) {
        // nmx = nDx / nPx
        return getnDx(n, x) / getnPx(n, x);
    }

    public double getnqx(long n, long x) {
        // Open last interval: everyone dies in it.
        if (n == 0) {
            return 1.0d;
        }
        if (x == 0 && n == 1) {
            // A given TMI replaces the computed 1q0.
            if (null != tmi) {
                return tmi;
            }
        }
        // nqx =          n * nmx
        //       1 + [ n - nax ] * nmx
        double nd = n;
        double parcial1 = (nd * getnmx(n, x));
        double parcial2 = (nd - getnax(n, x));
        parcial2 = (parcial2 * getnmx(n, x));
        parcial2 = (parcial2 + 1.0d);
        return parcial1 / parcial2;
    }

    // 1 - nqx
    public double getnpx(long n, long x) {
        return 1 - getnqx(n, x);
    }

    public double getlx(long x) {
        double lx = 100000;
        // Se multiplican las probabilidades de sobrevivir de todos los tramos
        // anteriores a la edad x solicitada
        for (ItemListaEdad edad : edades) {
            if (edad.getLimiteInferior() == x) {
                break;
            }
            lx = lx * getnpx(edad.getAmplitud(), edad.getLimiteInferior());
        }
        return lx;
    }

    public double getndx(long n, long x) {
        return getlx(x) * getnqx(n, x);
    }

    public double getnLx(long n, long x) {
        double nLx = 0.0d;
        // Último intervalo abierto (n = 0): nLx = ndx / nmx
        // Resto: nLx = n * l(x+n) + nax * ndx
        if (n == 0) {
            nLx = getndx(n, x) / getnmx(n, x);
        } else {
            // Example: n = 5, l(x+5) = 90000, nax = 2.5, ndx = 1000 gives 450000 + 2500 = 452500.
            nLx = n * getlx(x + n) + getnax(n, x) * getndx(n, x);
        }
        return nLx;
    }

    public double getT(long x) {
        // Tx = suma de los nLx desde el último tramo de edad hasta x
        double vTx = 0.0d;
        // Walks from the last interval down and stops after adding the interval starting at x; if
        // x is no lower bound, the sum covers all intervals.
        for (int i = edades.size() - 1; i >= 0; i--) {
            ItemListaEdad edad = edades.get(i);
            double vnLx = getnLx(edad.getAmplitud(), edad.getLimiteInferior());
            vTx += vnLx;
            if (x == edades.get(i).getLimiteInferior()) {
                break;
            }
        }
        return vTx;
    }

    public double getex(long x) {
        // ex = Tx / lx
        long n = 0;
        if (x != 85) {
            n = 5;
        }
        if (x == 0) {
            n = 1;
        }
        if (x == 1) {
            n = 4;
        }
        return getT(x) / getlx(x);
    }

    public double getnax(long n, long x) {
        // 1a0 y 4a1 según Coale-Demeny; el resto la mitad de la amplitud del intervalo
        if (n == 1L && x == 0L) {
            return get1a0(sexo, getTmi());
        } else if (n == 4L && x == 1L) {
            return get4a1(sexo);
        } else if (simples) {
            return 0.5d;
        } else {
            return 2.5;
        }
    }

    public double get1a0(Sexo sexo, Double vtmi) {
        // Written as !(vtmi >= 0.1) so a NaN TMI also takes the linear branch; a null TMI takes
        // the fixed table values. Example, HOMBRES in OESTE with TMI 0.05: 0.0425 + 2.875 * 0.05 =
        // 0.18625.
        if (null != vtmi && !(vtmi >= 0.1)) {
            if (sexo != Sexo.HOMBRES && sexo != Sexo.MUJERES) {
                double vh = get1a0(Sexo.HOMBRES, vtmi);
                double vm = get1a0(Sexo.MUJERES, vtmi);
                // Weighted mean by the masculinity index; vIM must be non-null here or unboxing
                // throws NullPointerException. With vIM = 100 it is the plain average of both
                // sexes.
                double par1 = (vIM * vh) + (100 * vm);
                double par2 = vIM + 100;
                return par1 / par2;
            }
            return (getAlpha(1L, 0L, sexo) + (getBeta(1L, 0L, sexo) * vtmi));
        }
        // TMI of 0.1 or more, or no TMI: fixed values from rows 0-3; any region besides OESTE,
        // NORTE and ESTE takes row 3.
        if (sexo == Sexo.HOMBRES) {
            if (region == Region.OESTE) {
                return COALE_DEMENY[0][0];
            }
            if (region == Region.NORTE) {
                return COALE_DEMENY[1][0];
            }
            if (region == Region.ESTE) {
                return COALE_DEMENY[2][0];
            }
            return COALE_DEMENY[3][0];
        }
        if (sexo == Sexo.MUJERES) {
            if (region == Region.OESTE) {
                return COALE_DEMENY[0][1];
            }
            if (region == Region.NORTE) {
                return COALE_DEMENY[1][1];
            }
            if (region == Region.ESTE) {
                return COALE_DEMENY[2][1];
            }
            return COALE_DEMENY[3][1];
        }
        double vh = get1a0(Sexo.HOMBRES, vtmi);
        double vm = get1a0(Sexo.MUJERES, vtmi);
        double par1 = (vIM * vh) + (100 * vm);
        double par2 = vIM + 100;
        return par1 / par2;
    }

    public double get4a1(Sexo sexo) {
        // Unboxes getTmi(), which estimates the TMI from 1m0 when none was given.
        double vtmi = getTmi();
        if (vtmi >= 0.1) {
            if (sexo == Sexo.HOMBRES) {
                if (region == Region.OESTE) {
                    return COALE_DEMENY[0][2];
                }
                if (region == Region.NORTE) {
                    return COALE_DEMENY[1][2];
                }
                if (region == Region.ESTE) {
                    return COALE_DEMENY[2][2];
                }
                return COALE_DEMENY[3][2];
            }
            if (sexo == Sexo.MUJERES) {
                if (region == Region.OESTE) {
                    return COALE_DEMENY[0][3];
                }
                if (region == Region.NORTE) {
                    return COALE_DEMENY[1][3];
                }
                if (region == Region.ESTE) {
                    return COALE_DEMENY[2][3];
                }
                return COALE_DEMENY[3][3];
            }
            double vh = get4a1(Sexo.HOMBRES);
            double vm = get4a1(Sexo.MUJERES);
            double par1 = (vIM * vh) + (100 * vm);
            double par2 = vIM + 100;
            return par1 / par2;
        }
        if (sexo == Sexo.HOMBRES || sexo == Sexo.MUJERES) {
            double alpha = getAlpha(4L, 1L, sexo);
            double beta = getBeta(4L, 1L, sexo);
            // Here beta is subtracted, unlike 1a0 where it is added. Example, HOMBRES in OESTE
            // with TMI 0.05: 1.653 - 3.013 * 0.05 = 1.50235.
            return (alpha - (beta * vtmi));
        }
        double vh = get4a1(Sexo.HOMBRES);
        double vm = get4a1(Sexo.MUJERES);
        double par1 = (vIM * vh) + (100 * vm);
        double par2 = vIM + 100;
        return par1 / par2;
    }


    // Coeficiente alfa de Coale-Demeny para 1a0 y 4a1 según región y sexo
    public double getAlpha(long n, long x, Sexo sexo) {
        // Any region besides OESTE, NORTE and ESTE takes row 7; an unmatched interval or sex falls
        // through to NaN.
        if (n == 1L && x == 0L) {
            if (sexo == Sexo.HOMBRES) {
                if (region == Region.OESTE) {
                    return COALE_DEMENY[4][0];
                }
                if (region == Region.NORTE) {
                    return COALE_DEMENY[5][0];
                }
                if (region == Region.ESTE) {
                    return COALE_DEMENY[6][0];
                }
                return COALE_DEMENY[7][0];
            }
            if (sexo == Sexo.MUJERES) {
                if (region == Region.OESTE) {
                    return COALE_DEMENY[4][1];
                }
                if (region == Region.NORTE) {
                    return COALE_DEMENY[5][1];
                }
                if (region == Region.ESTE) {
                    return COALE_DEMENY[6][1];
                }
                return COALE_DEMENY[7][1];
            }
        } else if (n == 4L && x == 1L) {
            if (sexo == Sexo.HOMBRES) {
                if (region == Region.OESTE) {
                    return COALE_DEMENY[4][2];
                }
                if (region == Region.NORTE) {
                    return COALE_DEMENY[5][2];
                }
                if (region == Region.ESTE) {
                    return COALE_DEMENY[6][2];
                }
                return COALE_DEMENY[7][2];
            }
            if (sexo == Sexo.MUJERES) {
                if (region == Region.OESTE) {
                    return COALE_DEMENY[4][3];
                }
                if (region == Region.NORTE) {
                    return COALE_DEMENY[5][3];
                }
                if (region == Region.ESTE) {
                    return COALE_DEMENY[6][3];
                }
                return COALE_DEMENY[7][3];
            }
        }
        return Double.NaN;
    }

    // Coeficiente beta de Coale-Demeny para 1a0 y 4a1 según sexo
    public double getBeta(long n, long x, Sexo sexo) {
        // Row 8 does not depend on region; any other interval or sex gives NaN.
        if (n == 1L && x == 0L) {
            if (sexo == Sexo.HOMBRES) {
                return COALE_DEMENY[8][0];
            }
            if (sexo == Sexo.MUJERES) {
                return COALE_DEMENY[8][1];
            }
        } else if (n == 4L && x == 1L) {
            if (sexo == Sexo.HOMBRES) {
                return COALE_DEMENY[8][2];
            }
            if (sexo == Sexo.MUJERES) {
                return COALE_DEMENY[8][3];
            }
        }
        return Double.NaN;
    }

    public Double getTmi() {
        if (null != tmi) {
            return tmi;
        } else {
            // TMI estimada a partir de 1m0: 1m0 / (1 + (1 - 1a0) * 1m0)
            double v1a0 = get1a0(sexo, null);
            double v1m0 = getnmx(1, 0);
            // Example: 1m0 = 0.02 and 1a0 = 0.33 give 0.02 / (1 + 0.67 * 0.02), about 0.019736.
            return v1m0 / (1 + (1 - v1a0) * v1m0);
        }
    }


}
